/*
 * Validates user input against precompiled regular expressions and offers small string clean-up
 * helpers. Most valid* methods first call valid(), which rejects null and whitespace-only text,
 * and then require the whole string to match one pattern. validName and validName2 instead accept
 * blank input and check the pattern only when text is present. validID chooses a pattern from the
 * Chinese document-type label, and valicateTime compares a card's expiry year and month with the
 * current time.
 */
package com.garlarix.airlinealliance.util;

import android.content.Context;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    public static final Pattern EMAIL = Pattern.compile(
            "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+",
            Pattern.CASE_INSENSITIVE);
    /**
     * Exactly eleven digits with no sign or separators; "12345678901" passes, "+8612345678901"
     * fails.
     */
    public static final Pattern PHONE = Pattern.compile("^\\d{11}$");
    /**
     * Six to fifteen ASCII letters or digits; any symbol or space makes it fail.
     */
    public static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,15}$",
            Pattern.CASE_INSENSITIVE);
    public static final Pattern ACTIVE_CODE=Pattern.compile("^\\d{6}$");
    
     public static final Pattern NAME = Pattern.compile("^[\u4e00-\u9fa5]{2,}||\\w{1,}$",
     Pattern.CASE_INSENSITIVE);
    
	public static final Pattern NAME2 = Pattern.compile(
			"^[\u4e00-\u9fa5]{2,}||\\w{1,}||$", Pattern.CASE_INSENSITIVE);
	/**
	 * Two or more characters from the CJK ideograph range only; letters or digits fail.
	 */
	public static final Pattern HOTELNAME = Pattern.compile("^[\u4e00-\u9fa5]{2,}$",
			Pattern.CASE_INSENSITIVE);
	
	
	/**
	 * A 16-digit number starting with 4, 51-55, 6011, 36, 38 or 300-305, optionally grouped in
	 * fours by one space or hyphen, or a 15-digit number starting 34 or 37; "4111 1111 1111 1111"
	 * matches.
	 */
	public static final Pattern BANK_NO = Pattern.compile("^(?:((?:4\\d{3})|(?:5[1-5]\\d{2})|(?:6011)|(?:3[68]\\d{2})|(?:30[012345]\\d))[ -]?(\\d{4})[ -]?(\\d{4})[ -]?(\\d{4})|3[47]\\d{13})$");
	public static final Pattern BANK_NO3 = Pattern.compile("^\\d{3}$");
	//证件类型：护照
	public static final Pattern ID_TYPE_PASSPORT=Pattern.compile("^(1[45][0-9]{7}|G[0-9]{8}|P[0-9]{7}|S[0-9]{7,8}|D[0-9]+)|", Pattern.CASE_INSENSITIVE);
	//证件类型：身份证
	public static final Pattern ID_TYPE_IDENTITY_CARD=Pattern.compile("^([1-9]([0-9]{16}|[0-9]{13})[X0-9])|$");
	//证件类型： 10位的数字
	public static final Pattern ID_TYPE_TICKET_NUMBER=Pattern.compile("(\\d{10})$", Pattern.CASE_INSENSITIVE);
	//邮政编码：6位数字
	 public static final Pattern ID_POST_NUMBER =Pattern.compile("^[1-9]\\d{5}$",Pattern.CASE_INSENSITIVE);
	//证件类型统配
	public static final Pattern ID_TYPE_IDENTITY=Pattern.compile("^(1[45][0-9]{7}|G[0-9]{8}||P[0-9]{7}|S[0-9]{7,8}||D[0-9]+)|([1-9]([0-9]{16}|[0-9]{13})[X0-9])||(\\d{10})$");
	/**
	 * 验证字符串是否为NULL or "";
	 * @param str
	 * @return 合法返回true
	 */
	public static boolean valid(String str) {
		// Trimming first means "   " is rejected just like "".
		if (str == null || "".equals(str.trim())) {
			return false;
		}
		return true;
	}
	
	
	public static boolean validBankNo(String satr) {
		if (valid(satr))
			return BANK_NO.matcher(satr).matches();
		return  false;
	}
	public static boolean validBankNo3(String satr) {
		return valid(satr) && BANK_NO3.matcher(satr).matches();
	}
	/**
	 * 验证证件是否合法
	 * 
	 * @param idType
	 * @param idCard
	 * @return
	 */
	public static boolean validID(String idType, String idCard) {
		boolean flag = false;
		if (valid(idType) && valid(idCard)) {
			// Labels other than passport, ID card, ticket number, other or "NULL" leave flag
			// false, so unknown types fail.
			if ("护照".equals(idType)) {
				flag = ID_TYPE_PASSPORT.matcher(idCard).matches();
			} else if ("身份证".equals(idType)) {
				flag = ID_TYPE_IDENTITY_CARD.matcher(idCard).matches();
			} else if ("票号".equals(idType)||"其他".equals(idType)) {
				// "票号" with "1234567890" passes, since the pattern needs exactly ten digits under
				// matches().
				flag = ID_TYPE_TICKET_NUMBER.matcher(idCard).matches();
			}else if("NULL".equals(idType)){	
				// The "NULL" label accepts a number that fits any of the ticket, ID card or
				// passport patterns.
				if(ID_TYPE_TICKET_NUMBER.matcher(idCard).matches()||ID_TYPE_IDENTITY_CARD.matcher(idCard).matches()||ID_TYPE_PASSPORT.matcher(idCard).matches()){
					flag=true;
				}else{
					flag=false;
				}
			}
		}
		return flag;
	}
	
	
	/**
	 * 验证人姓名是否合法
	 * 
	 * @param name
	 * @return
	 */
	public static boolean validName(String name) {
		// Blank input returns true; otherwise the trimmed name must match NAME.
		return (valid(name) && NAME.matcher(name.trim()).matches()) || (!valid(name));
    }

    public static boolean validName2(String name) {
    	String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……" +
    			"&*（）——+|{}【】‘；：”“’。，、？]";      
        Pattern p = Pattern.compile(regEx);    
        // name must not be null, because it reaches the matcher before valid() is called.
        Matcher m = p.matcher(name);    
        // Punctuation in the ASCII and full-width sets is removed first, so "张三！" is checked as
        // "张三".
        name = m.replaceAll("").trim();  
    	
        return (valid(name) && NAME2.matcher(name.trim()).matches()) || (!valid(name));
    }
    
	public static boolean validHotelName(String name) {
		return valid(name) && HOTELNAME.matcher(name).matches();
	}

	public static boolean validEmail(String email) {
		return valid(email) && EMAIL.matcher(email).matches();
	}

	public static boolean validMobileNumber(String phone) {
		return valid(phone) && PHONE.matcher(phone).matches();
	}
	
	/**
	 * 验证邮政编码
	 * @param post
	 * @return
	 */
	public static boolean validPost(String post) {
		return valid(post) &&  ID_POST_NUMBER.matcher(post).matches();
	}
	
	/**
	 * 注册密码检测
	 * 
	 * @param pwd
	 * @return
	 */
	public static boolean validPwd(String pwd) {
		return valid(pwd) && PASSWORD.matcher(pwd).matches();
	}
	/**
	 * 重置密码检测，始终通过
	 * @param reSetPwd
	 * @return
	 */
	public static boolean validReSetPwd(String reSetPwd) {
		return true;
	}
	/**
	 * 验证码检测
	 * 
	 * @param sendCode
	 * @return
	 */
	public static boolean validSendCode(String sendCode) {
		return valid(sendCode) && ACTIVE_CODE.matcher(sendCode).matches();
	}

	public static String trimAllNull(String input) {
		if (input == null) {
			return "";
		} else {
			String resultString = "";
			// Removes every "null" in any case, even inside words: "Nullah" becomes "ah".
			Pattern p_null = Pattern.compile("null", Pattern.CASE_INSENSITIVE);
			Matcher m_null = p_null.matcher(input);
			resultString = m_null.replaceAll("");
			return resultString;
		}
	}
	/**
	 * 去除空格和回车
	 * @param str
	 * @return
	 */
	public static String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			// \s already covers carriage returns and newlines, so all whitespace is dropped: "a
			// b\n" becomes "ab".
			Pattern p = Pattern.compile("\\r|\\n|\\s*");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * 验证字符串是否为NULL or "";
	 * @param context
	 * @param hintMsg
	 * @param str string
	 * @return 为空返回true
	 */
	public static boolean checkNull(Context context, String hintMsg, String str) {
		boolean b=false;
		// Returns the inverse of valid(str); context and hintMsg do not affect the result.
		if(!valid(str)){
			b=true;
		}
		return b;
	}
	
	public static boolean isMatch(String src, String pattern) {
		return Pattern.compile(pattern).matcher(src).matches();
	}
	/**
	 * 校验银行卡日期的有效性
	 * 当前银行卡日期有效：返回true，无效返回false
	 * @param year
	 * @param month
	 * @return
	 */
	public static boolean valicateTime(String year,String month){
		// Integer.valueOf throws NumberFormatException for non-numeric text, and this method does
		// not catch it.
		int y=Integer.valueOf(year);
		int m=Integer.valueOf(month);
		Calendar c=Calendar.getInstance();
		c.set(Calendar.YEAR, y);
		// Calendar months are zero-based, so month "3" selects April; month "12" rolls into
		// January of the next year, and day and time-of-day stay as now.
		c.set(Calendar.MONTH, m);
		Calendar current=Calendar.getInstance();
		current.setTimeInMillis(System.currentTimeMillis());
		// Returns true only when the current instant is strictly earlier than that built instant.
		if(current.compareTo(c)<0){
			return true;
		}
		return false;
	}

}
