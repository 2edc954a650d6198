package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.garlarix.airlinealliance.R;

/**
 * Shows a menu screen whose two rows open the common passenger list and the common contact list,
 * plus a back button that closes it.
 */
public class PersonCommonActivity extends Activity implements View.OnClickListener{
    LinearLayout contactLiner,passangerLiner;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_common_layout);
        inintView();
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both rows use this activity as their click listener, so onClick tells them apart by view id.
     */
    private void inintView() {
        contactLiner=(LinearLayout)findViewById(R.id.person_common_contact_liner);
        contactLiner.setOnClickListener(this);
        passangerLiner=(LinearLayout)findViewById(R.id.person_common_pass_liner);
        passangerLiner.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves both cases, with setClass choosing the target; a view id matching
        // neither case starts nothing.
        Intent intent=new Intent();
        switch (v.getId()) {
            case R.id.person_common_pass_liner:
                intent.setClass(PersonCommonActivity.this,PersonCommonPassangerActivity.class);
                startActivity(intent);
                break;

            case R.id.person_common_contact_liner:
                intent.setClass(PersonCommonActivity.this,PersonCommonContactActivity.class);
                startActivity(intent);
                break;
        }
    }

}
