/*
 * Lets the user add a new frequent passenger or edit an existing one, depending on whether the
 * launching intent carries an "id". onCreate reads the intent into fields before initView builds
 * the form from them. Pressing the complete button runs onClick's checks on name, ID or passport
 * number, birthday and gender, then hands the views to PersonContactHttpBiz to save or update.
 * Success comes back as a message to mHandler, which sets result code 1 and closes the screen. The
 * form state lives in carType ("1" ID card, "2" passport), msString (gender "M"/"F"), chinaType (0
 * Chinese name, 1 English name) and birthday.
 */
package com.garlarix.airlineliancea.base.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.garlarix.airlinealliance.R;
import com.garlarix.airlinealliance.base.util.UtilDatel;
import com.garlarix.airlinealliance.personal.bean.Macro;
import com.garlarix.airlinealliance.personal.bean.PersonSearchPassangerBean;
import com.garlarix.airlinealliance.tickets.util.cost;
import com.garlarix.airlineliancea.personal.adapter.PersonCarTypeAdpter;
import com.garlarix.airlineliancea.personal.util.PersonContactHttpBiz;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonCommonAddPassangerActivity extends Activity implements View.OnClickListener{

	EditText surnameEdit;
	EditText nameEdit;
	TextView genderTV;
	LinearLayout genderll;
	TextView passNameText;
	EditText carNumEdit;
	TextView completBtn;
	ImageView backImage;
	TextView carTypeText;
	LinearLayout carnumLayout,dateLiner;
	View  viewOne,viewTwo;
	Button chinaBtn,engBtn;//切换中英文按钮
	ImageView jianImage;//简介
	ImageView nameCleanImage,mingCleanImag,carIdCleanImag;//清空姓名输入框内容
	TextView dataType,titleText;
	String  firstName,lastName,id,gender;
	
	PersonContactHttpBiz contactBiz;
	/**
	 * Starts as "1", the code that every branch here pairs with "身份证", and is changed by the
	 * intent and by the document-type dialog.
	 */
	String carType="1";//证件类型
	/**
	 * cardType is the raw document code from the intent; initView maps it to carType, where any
	 * non-null value other than "1" becomes "2".
	 */
	String cardType,Type;//用户传过来的证件类型，根据证件类型进行布局和选择按钮
	
	ListView carList;
	PersonCarTypeAdpter carAdpter;
	
	List<PersonSearchPassangerBean> passList;
	
	UtilDatel datel;
	String year,day,month,birthday;
	/**
	 * Gender code sent with the passenger; set from the ID number, the gender dialog, or the
	 * intent's gender.
	 */
	String msString="M";//性别
	/**
	 * 0 means the single Chinese name field, 1 means separate English surname and given name; only
	 * the language buttons and initView change it.
	 */
	int chinaType=0;//默认中文类型
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_commont_add_passanger_layout);
		passList = new ArrayList<PersonSearchPassangerBean>();
		// Points passList at the shared Macro.passList, the same list the duplicate check in
		// onClick reads.
		passList = Macro.passList;
		LogUtils.d("passList.size========"+Macro.passList.size());
		contactBiz = new PersonContactHttpBiz(this);
		datel = new UtilDatel(this);
		// Must run before initView, which fills the views from firstName, lastName, cardType,
		// cardId, gender and birthday.
		getIntents();
		initView();
		hint();
	}
	
	private void getIntents(){
		Intent intent =getIntent();
		firstName = intent.getStringExtra("contactName");
		lastName = intent.getStringExtra("lastName");
		gender = intent.getStringExtra("gender");
		Type = intent.getStringExtra("Type");
		cardType = intent.getStringExtra("cardType");
		cardId = intent.getStringExtra("cardId");
		id = intent.getStringExtra("id");
		// A non-null id means an existing passenger is being edited, so its document type is kept;
		// a new passenger defaults to ID card.
		if(id!=null){ 
			carType = cardType;
		}else{
			carType = "1";
		}
		birthday = intent.getStringExtra("birthday");
		LogUtils.d("cardType ===="+cardType);
	}
	@SuppressLint({ "ResourceAsColor", "SimpleDateFormat" })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.passangert_back:
			finish();
			break;
		case R.id.passanger_compelt_btn:
			// Both the surname and the document number must be non-empty before any other check
			// runs.
			if(!surnameEdit.getText().toString().equals("")&&!carNumEdit.getText().toString().equals("")){
				// Whether the given-name row is visible decides the validation path: visible means
				// English-name mode, hidden means Chinese-name mode.
				if(findViewById(R.id.person_passanger_naem_liner).getVisibility()==View.VISIBLE){
					// The literal "null" is treated as empty as well, because a missing value can
					// be shown in the view as that text.
					if(dataType.getText().toString().equals("")||dataType.getText().toString().equals("null")){
						Toast.makeText(this, "请选择出生日期", Toast.LENGTH_SHORT).show();
						return;
					}
					if(genderTV.getText().toString().equals("")||genderTV.getText().toString().equals("null")){
						Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
						return;
					}
					 birthday = dataType.getText().toString();
					Pattern p=Pattern.compile("^[A-Za-z]+$"); 
					Matcher m = p.matcher(surnameEdit.getText().toString()); 
					Matcher se = p.matcher(nameEdit.getText().toString());
					SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
					// Only years are compared: the text before the first "-" of the birthday is
					// taken from the current year. With current year N and birth year N-12, age is
					// 12, so the passenger is turned away even if the birthday has not yet come
					// this year.
					int age = Integer.parseInt(yearFormat.format(new Date()))
							- Integer.parseInt(birthday.substring(0, birthday.indexOf("-")));
					if (age <= 12) {
						cost.toast(this, "抱歉，航空联盟暂不提供儿童票购买服务，可到航空公司直属柜台办理购买");
						return;
					}
					// Both surname and given name must be ASCII letters only, so names with spaces
					// or hyphens are rejected.
					if( !m.matches()||!se.matches()){
						Toast.makeText(this, "请输入英文名称", Toast.LENGTH_SHORT).show();	
						return;
					}
				}else{
					// In Chinese mode the whole name is held in surnameEdit; the given name is
					// cleared so an earlier English entry is not sent.
					nameEdit.setText("");
					// Passes if the name contains at least one character in the CJK range
					// anywhere, so mixed text such as "Li李" is accepted.
					if(!surnameEdit.getText().toString().matches(".*[\\u4e00-\\u9faf].*")){
						Toast.makeText(this, "请输入中文名字", 5000).show();
						return;
					}
					Pattern p = Pattern.compile("[\u4e00-\u9fa5]"); 
					p.matcher(surnameEdit.getText().toString());
					// For ID cards, birthday and gender are read from the number itself rather
					// than from the date and gender pickers, which are hidden for this type.
					if(carType.equals("1")){
						// Accepts 15 or 18 characters, all digits except the last, which may be a
						// letter or digit.
						Pattern idNumPattern = Pattern.compile("(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])");
		                //通过Pattern获得Matcher
		                Matcher idNumMatcher = idNumPattern.matcher(carNumEdit.getText().toString());
		                if (!idNumMatcher.matches()) {
		                  Toast.makeText(this, "请输入正确的身份证证件号码", Toast.LENGTH_SHORT).show();
		                  return;
		                } else if (idNumMatcher.matches()) {
								// The six characters after the region code hold the birth date:
								// yyMMdd in the 15-character form, yyyyMMdd in the 18-character
								// form.
								Pattern birthDatePattern = Pattern.compile(carNumEdit.getText().length() == 15 ? "\\d{6}(\\d{2})(\\d{2})(\\d{2}).*" : "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*");
								Matcher birthDateMather = birthDatePattern.matcher(carNumEdit.getText().toString());
								if (birthDateMather.find()) {
										// A two-digit year gets the prefix "19", so a 15-character
										// number with "85" in that spot gives the year 1985.
										String year = (birthDateMather.group(1).length() == 2 ? "19" : "") + birthDateMather.group(1);
										String month = birthDateMather.group(2);
										String date = birthDateMather.group(3);
										LogUtils.d("fdaaafdas===" + year + "fds"
												+ month + "fdsafd" + date);
										birthday = year + "-" + month + "-" + date;
										SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
										try {
											Date dateNow = new Date();
											String s1 = format.format(dateNow);
											Date today = format.parse(s1);
											Date birthdDate = format.parse(birthday);
											LogUtils.d("-----today-------" + s1
													+ "-----birthday-------"
													+ format.format(birthdDate));
											// Date.getYear gives years offset from 1900, so the
											// difference is the same whole-year gap as in the
											// passport branch, again ignoring month and day.
											int age = today.getYear()
													- birthdDate.getYear();
											LogUtils.d("-----age-------" + age);
											if (age <= 12) {
												cost.toast(
														this,
														"抱歉，航空联盟暂不提供儿童票购买服务，可到航空公司直属柜台办理购买");
												return;
											}

										} catch (ParseException e) {
											e.printStackTrace();
									}
							}
						}
						// Reaches here only after the number matched the regex, so the gender
						// digit taken below is a digit and parseInt does not throw.
						String idString = carNumEdit.getText().toString();
						// Gender comes from the 17th digit of an 18-digit ID, or the last digit of
						// a 15-digit one. Odd means "M" and even means "F", so a number ending
						// "31" gives 3, which is "M".
						int genderIndex = idString.length() == 15 ? 14 : 16;
						int num = Integer
								.parseInt(idString.substring(genderIndex,
										genderIndex + 1));
						LogUtils.d("------------------num------" + num);
						if (num % 2 == 1) {
							msString = "M";
						} else {
							msString = "F";
						}
					}else{
						// Passport in Chinese-name mode: the date and gender pickers are visible,
						// so both must be filled just as in English mode.
						if (dataType.getText().toString().equals("")||dataType.getText().toString().equals("null")) {
							Toast.makeText(this, "请选择出生日期", Toast.LENGTH_SHORT).show();
							return;
						}
						if(genderTV.getText().toString().equals("")||genderTV.getText().toString().equals("null")){
							Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
							return;
						}
						birthday = dataType.getText().toString();

						// 12岁及以下不能购买机票
						if (birthday != null && !birthday.equals("")) {
							SimpleDateFormat format = new SimpleDateFormat("yyyy");
							Date dateNowh = new Date();
							String s1h = format.format(dateNowh);
							LogUtils.d("-----today-------" + s1h
									+ "----shengri-----"
									+ birthday.substring(0, birthday.indexOf("-")));
							int age = Integer.parseInt(s1h)
									- Integer.parseInt(birthday.substring(0,
											birthday.indexOf("-")));
							LogUtils.d("-----age-------" + age);
							if (age <= 12) {
								cost.toast(
										this,
										"抱歉，航空联盟暂不提供儿童票购买服务，可到航空公司直属柜台办理购买");
								return;
							}
						}
					}
				}
				
				// Edit path: sends the update with the stored id; both branches below make the
				// same update call.
				if(id!=null){
					LogUtils.d("----"+carType);
					LogUtils.d("----nameEdit.getText().toString()----"+nameEdit.getText().toString());
					if(chinaType==1){
						
					}else{
						contactBiz.updatePersonPassanger(surnameEdit, nameEdit, carNumEdit, carType, msString,"0", id,birthday,mHandler);
						return;
					}
					contactBiz.updatePersonPassanger(surnameEdit, nameEdit, carNumEdit, carType, msString,"0", id,birthday,mHandler);
				}else{
					// Add path: a passenger already in the shared list with the same name or the
					// same document number blocks the save, checked name first for each entry.
					for(int i=0;i<Macro.passList.size();i++){
						LogUtils.d("========"+Macro.passList.get(i).getFirstName());
						if(Macro.passList.get(i).getFirstName().equals(surnameEdit.getText().toString())){//判断是否存在已存在的联系人如果存在不调存储接口
							Toast.makeText(this, "已经存在此旅客", 5000).show();
							return;
						}
						if(Macro.passList.get(i).getCardId().equals(carNumEdit.getText().toString())){//判断是否存在已存在的联系人如果存在不调存储接口
							Toast.makeText(this, "已经存在此证件号", 5000).show();
							return;
						}
					}
					LogUtils.d("----nameEdit.getText().toString()----"+nameEdit.getText().toString());
					// Result arrives through mHandler; this method itself does nothing after the
					// call.
					contactBiz.savePersonPassanger(surnameEdit, nameEdit, carNumEdit, carType, msString,"0", birthday,mHandler);
				}
			}else{
				// Reached when the name or the document number is empty.
				Toast.makeText(this, "请输入姓名或则证件号码", 5000).show();
			}
			break;
		case R.id.person_contact_jianjie_image:
			Intent intent_name = new Intent(this,
					PersonalNameExplainActivity.class);
			startActivity(intent_name);
			break;
		case R.id.person_passanger_name_clear_image:
			surnameEdit.setText("");
			break;
		case R.id.person_china_btn://中文选择
			// Switching to Chinese mode hides the given-name row and clears it, so the next
			// validation takes the Chinese-name path.
			chinaBtn.setBackgroundResource(R.drawable.person_zhongxuan_image);
			engBtn.setBackgroundResource(R.drawable.person_yinwei_imag);
			passNameText.setText("姓名");
			jianImage.setVisibility(View.VISIBLE);
			findViewById(R.id.person_passanger_naem_liner).setVisibility(View.GONE);
			nameEdit.setText("");
			chinaType = 0;
			break;
		case R.id.person_english_btn://英文选择
			// English mode shows the given-name row but keeps its text, so a name typed earlier
			// reappears.
			chinaType = 1;
			chinaBtn.setBackgroundResource(R.drawable.person_zhongwei_imag);
			engBtn.setBackgroundResource(R.drawable.person_yingxuan_imag);
			passNameText.setText("姓(英文)");
			jianImage.setVisibility(View.GONE);
			findViewById(R.id.person_passanger_naem_liner).setVisibility(View.VISIBLE);
			break;
		case R.id.person_passanger_ming_clear_image:
			nameEdit.setText("");
			break;
		case R.id.passanger_cartype_edit://选择证件类型
			carTypeDilog();
			break;
		case R.id.person_passanger_car_id_clean_image:
			carNumEdit.setText("");
			break;
		case R.id.person_passanger_date_liner://选择出生日期
			// Opens the shared date picker, which writes the chosen date into dataType; the 1
			// argument is passed through unchanged.
			datel.setDates(dataType, 1);
			break;
		case R.id.person_passanger_gender_ll://选择性别
			chooseGender();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Binds every view, fills it from the intent fields, and sets document-type, gender, birthday
	 * and name-mode visibility; needs getIntents to have run first.
	 */
	private void initView(){
		titleText = (TextView) findViewById(R.id.person_passanger_title_text);
		carIdCleanImag = (ImageView) findViewById(R.id.person_passanger_car_id_clean_image);
		mingCleanImag = (ImageView) findViewById(R.id.person_passanger_ming_clear_image);
		passNameText = (TextView) findViewById(R.id.person_passanger_name_text);
		jianImage = (ImageView) findViewById(R.id.person_contact_jianjie_image);
		nameCleanImage = (ImageView) findViewById(R.id.person_passanger_name_clear_image);
		dataType = (TextView) findViewById(R.id.passanger_data_edit);
		dateLiner = (LinearLayout) findViewById(R.id.person_passanger_date_liner);
		carTypeText = (TextView) findViewById(R.id.passanger_cartype_edit);
		carNumEdit = (EditText) findViewById(R.id.passanger_carnum_edit);
		nameEdit = (EditText) findViewById(R.id.passanger_name_edit);
		nameCleanImage = (ImageView) findViewById(R.id.person_passanger_name_clear_image);
		mingCleanImag = (ImageView) findViewById(R.id.person_passanger_ming_clear_image);
		genderll = (LinearLayout) findViewById(R.id.person_passanger_gender_ll);
		genderll.setOnClickListener(this);
		genderTV = (TextView) findViewById(R.id.passanger_gender_edit);
		surnameEdit = (EditText) findViewById(R.id.passanger_surname_edit);
		// Every edit shares one TextWatcher, which toggles all three clear icons together.
		surnameEdit.setText(firstName);
		carnumLayout = (LinearLayout) findViewById(R.id.passanger_carnum_layout);
		viewOne = findViewById(R.id.passanger_view_one);
		viewTwo = findViewById(R.id.passanger_view_two);
		surnameEdit.addTextChangedListener(textWatcher);
		if(lastName!=null){
			nameEdit.setText(lastName);
		}
		nameEdit.addTextChangedListener(textWatcher);
		carNumEdit.setText(cardId);
		carNumEdit.addTextChangedListener(textWatcher);
		carTypeText.setOnClickListener(this);
		// The incoming type sets both the label and carType; a missing type leaves the label as in
		// the layout and uses ID card.
		if(cardType!=null){
			if(cardType.equals("1")){
				carTypeText.setText("身份证");
				carType="1";
			}else{
				carTypeText.setText("护照");
				carType="2";
			}
		}else{
			carType="1";
		}
		
		dateLiner.setOnClickListener(this);
		// Date and gender pickers start hidden and are shown below only for a non-ID document
		// type.
		dateLiner.setVisibility(View.GONE);
		genderll.setVisibility(View.GONE);
		completBtn = (TextView) findViewById(R.id.passanger_compelt_btn);
		completBtn.setOnClickListener(this);
		backImage = (ImageView) findViewById(R.id.passangert_back);
		backImage.setOnClickListener(this);
		chinaBtn = (Button) findViewById(R.id.person_china_btn);
		chinaBtn.setOnClickListener(this);
		engBtn = (Button) findViewById(R.id.person_english_btn);
		engBtn.setOnClickListener(this);
		if(cardType!=null){
			// ID cards hide the language toggle because the ID path always validates a Chinese
			// name.
			if(cardType.equals("1")){
				engBtn.setVisibility(View.INVISIBLE);
				chinaBtn.setVisibility(View.INVISIBLE);
				dateLiner.setVisibility(View.GONE);
				genderll.setVisibility(View.GONE);
			}else{
				engBtn.setVisibility(View.VISIBLE);
				chinaBtn.setVisibility(View.VISIBLE);
				if(gender!=null&&!gender.equals("")){
					// Only an explicit "M" shows male; any other non-empty code shows female and
					// sets msString to "F".
					if(gender.equals("M")){
						genderTV.setText("男");
					}else{
						genderTV.setText("女");
						msString = "F";
					}
				}
				if(birthday!=null&&!birthday.equals("")&&!birthday.equals("null")){
					dataType.setText(birthday);
				}
				dateLiner.setVisibility(View.VISIBLE);
				genderll.setVisibility(View.VISIBLE);
				// An all-letter first name reopens the form in English mode; any other name, or
				// none, opens it in Chinese mode.
				if(firstName!=null&&strIsEnglish(firstName)){
					chinaType = 1;
					chinaBtn.setBackgroundResource(R.drawable.person_zhongwei_imag);
					engBtn.setBackgroundResource(R.drawable.person_yingxuan_imag);
					passNameText.setText("姓(英文)");
					jianImage.setVisibility(View.GONE);
					findViewById(R.id.person_passanger_naem_liner).setVisibility(View.VISIBLE);
				}else{
					chinaBtn.setBackgroundResource(R.drawable.person_zhongxuan_image);
					engBtn.setBackgroundResource(R.drawable.person_yinwei_imag);
					passNameText.setText("姓名");
					nameEdit.setText("");
					jianImage.setVisibility(View.VISIBLE);
					findViewById(R.id.person_passanger_naem_liner).setVisibility(View.GONE);
					chinaType = 0;
				}
			}
		}
		nameCleanImage.setOnClickListener(this);
		mingCleanImag.setOnClickListener(this);
		carIdCleanImag.setOnClickListener(this);
		jianImage.setOnClickListener(this);
		
		// The title changes only when editing; a new passenger keeps the layout's own title.
		if(id!=null){
			titleText.setText("编辑常旅客");
		}
	}
	
	
	
	/**
	 * Labels for the document-type dialog; the list position picks the label, and the label text
	 * then sets carType.
	 */
	String[] carStr={"身份证","护照"};
	String cardId;
	String[] genderstr={"男","女"};
	/***
	 * 判断字符串是否是英文
	 * @param word
	 * @return
	 */
	private boolean strIsEnglish(String word){
		// Returns false at the first character outside A–Z and a–z, so "Smith" gives true and
		// "Li3" gives false; an empty string gives true.
		boolean flag=true;
		for(int i=0;i<word.length();i++){
			if((word.charAt(i)>='A'&&word.charAt(i)<='Z')
					||(word.charAt(i)>='a'&&word.charAt(i)<='z'))
				flag=true;
			else
				return false;
		}
		return flag;
	}
	
	//选择证件类型
	private void carTypeDilog(){
		// Builds a bottom sheet: x 0, y at the display height and full width push the dialog to
		// the bottom edge of the screen.
		final Dialog dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		View view = getLayoutInflater().inflate(R.layout.person_passanger_car_type_liner, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示位置
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		carList = (ListView) view.findViewById(R.id.person_car_type_list);
		carAdpter = new PersonCarTypeAdpter(this,carStr);
		carList.setAdapter(carAdpter);
		carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) {
				// The label is set before the checks below, which read the label text instead of
				// the position.
				carTypeText.setText(carStr[postion]);
				dialog.cancel();
				if(carTypeText.getText().toString().equals("身份证")){
					carType = "1";
					// Choosing ID card calls the Chinese-button branch of onClick, which sets
					// chinaType to 0 and clears the given name, then hides the pickers and the
					// toggle.
					PersonCommonAddPassangerActivity.this.onClick(chinaBtn);
					genderll.setVisibility(View.GONE);
					dateLiner.setVisibility(View.GONE);
					chinaBtn.setVisibility(View.INVISIBLE);
				}else{
					genderll.setVisibility(View.VISIBLE);
					dateLiner.setVisibility(View.VISIBLE);
					chinaBtn.setVisibility(View.INVISIBLE);
					// Any non-ID choice clears the birthday so a date entered for an earlier type
					// is not reused.
					dataType.setText("");
				}
				// A second check on the label: passport sets carType to "2" and shows both
				// language buttons, any other type hides them.
				if(carTypeText.getText().toString().equals("护照")){
					carType = "2";
					engBtn.setVisibility(View.VISIBLE);
					chinaBtn.setVisibility(View.VISIBLE);
				}else{
					engBtn.setVisibility(View.INVISIBLE);
					chinaBtn.setVisibility(View.INVISIBLE);
				}
			}
		});
		dialog.show();
	}
	
	//选择性别
	private void chooseGender(){
		final Dialog dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		View view = getLayoutInflater().inflate(R.layout.person_passanger_car_type_liner, null);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 设置显示位置
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		carList = (ListView) view.findViewById(R.id.person_car_type_list);
		carAdpter = new PersonCarTypeAdpter(this,genderstr);
		carList.setAdapter(carAdpter);
		carList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion,
					long id) {
				genderTV.setText(genderstr[postion]);
				dialog.cancel();
				// The picked label is mapped back to the code sent to the server: "男" to "M",
				// anything else to "F".
				if(genderTV.getText().toString().equals("男")){
					msString = "M";
				}else{
					msString = "F";
				}
			}
		});
		dialog.show();
	}
	
	/**
	 * onTextChanged rereads all three fields, whichever one changed, and shows each clear icon
	 * only while its field is non-empty.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			LogUtils.d("fdsafdafda==="+s);
			String  nameStr = surnameEdit.getText().toString();
			String  mingStr = nameEdit.getText().toString();
			String  carStr = carNumEdit.getText().toString();
			if(nameStr.equals("")){
				nameCleanImage.setVisibility(View.GONE);
			}else{
				nameCleanImage.setVisibility(View.VISIBLE);
			}
			if(mingStr.equals("")){
				mingCleanImag.setVisibility(View.GONE);
			}else{
				mingCleanImag.setVisibility(View.VISIBLE);
			}
			if(carStr.equals("")){
				carIdCleanImag.setVisibility(View.GONE);
			}else{
				carIdCleanImag.setVisibility(View.VISIBLE);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	//延时自动获取焦点
	private void hint(){
		surnameEdit.setFocusable(true);
		surnameEdit.setFocusableInTouchMode(true);
		// The TimerTask runs on the Timer's own thread, not the UI thread, once after the delay.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				InputMethodManager inputManager =
				(InputMethodManager)surnameEdit.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(surnameEdit, 0);

				}
			}, 300);
	}
	
	
	/**
	 * Receives the result messages from PersonContactHttpBiz; only the update and save success
	 * codes are acted on, and any other code leaves the screen open.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent = new Intent();
			switch (msg.what) {
			case Macro.UPDATEPASSANGERTSUCCESS://跟新常旅客
				intent.setClass(PersonCommonAddPassangerActivity.this,
						PersonCommonPassangerActivity.class);
				// Result code 1 tells the calling screen that its passenger list has changed.
				setResult(1, intent);
				Toast.makeText(PersonCommonAddPassangerActivity.this, "修改成功", 5000).show();
				finish();
				break;
			case Macro.SAVEPASSANGERTSUCCESS://添加常旅客
				intent.setClass(PersonCommonAddPassangerActivity.this,
						PersonCommonPassangerActivity.class);
				setResult(1, intent);
				Toast.makeText(PersonCommonAddPassangerActivity.this, "保存成功", 5000).show();
				finish();
				break;
			default:
				break;
			}
		}
	};
}
