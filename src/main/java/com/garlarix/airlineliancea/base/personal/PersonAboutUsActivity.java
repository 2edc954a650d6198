/*
 * Shows an about screen: a version label, a back button that closes the screen, and two rows that
 * each open a company information page.
 */
package com.garlarix.airlineliancea.base.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.util.Contant;

public class PersonAboutUsActivity extends Activity implements View.OnClickListener {

    TextView viersonTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_aboutus_layout);

        viersonTv=(TextView) findViewById(R.id.person_verson_name_tv);
        // Shows "V" followed by Contant.versonName, so "2.3" shows as "V2.3"; if the name is null
        // it falls back to the fixed "V1.0.0".
        if(Contant.versonName!=null){viersonTv.setText("V"+Contant.versonName);
        }else{ viersonTv.setText("V1.0.0");}
        findViewById(R.id.iv_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The view ids don't match their targets: the row with id person_my_ovder_linear opens
        // PersonCompanyProfileActivity.
        findViewById(R.id.person_my_ovder_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PersonAboutUsActivity.this,PersonCompanyProfileActivity.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.person_my__linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PersonAboutUsActivity.this,PersonCompanyActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Empty because every listener on this screen is an anonymous class; this activity is never
     * registered as a click listener.
     */
    @Override
    public void onClick(View view) {

    }
}
