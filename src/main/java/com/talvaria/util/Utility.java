package com.talvaria.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.widget.Toast;

import com.talvaria.R;
import com.talvaria.activity.CreateGesturePasswordActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 各种常量配置类
 *
 */
public class Utility {

    /**网络链接时需要提交的参数名称*/
    public static final String randomNum = "randomNum", orderID = "orderID",
            thumbsUpStatus = "thumbsUpStatus", orderStatus = "orderStatus",
            saledPercent = "saledPercent", pMoney = "pMoney", pFee = "pFee",
            canComment = "canComment";
    public static final String KEY="YOUR_API_KEY";

    // 第二项未设置
    public static final Class<?>[] childActivityForGestureCenterActivity = {
            CreateGesturePasswordActivity.class, null
    };

    /** 注册-条约详情Activity的现实类型 */
    public static final int regist_protocol = 1, lisk_protocol = 2,
            about_company = 3, investor_protocol = 4;

    /** 注册-上传图片类别 */
    public static final int realNameType = 1, investorType = 2;
    // 区分忘记密码和注册请求码
    public static final int registActivity = 2, forgetPasswordActivity = 1;
    // 区分gesture 手势密码 还是 密码
    public static final String gestureSetType = "gesture_set_type";
    /** Activity相关传递数据 */
    public static final String PERIOD = "period", PERIOD_TYPE = "period_type",
            P_TYPE = "p_type", statusType = "status_type";
    public static final String PROGRESS = "progress", RATIO = "ratio",
            TITLE = "title";
    public static final String PID = "pid", REASON = "reason",
            productType = "product_type", productOrderStatus = "p_OrderStatus";

    public static final String user_id_card = "user_id_card";

    public static final String user_bank_id = "user_bank_id";
    public static final String pName = "p_name",
            productID = "product_id", user_name = "user_name";
    public static final String user_bind_time = "user_bind_time";
    public static final String user_bind_flag = "user_bind_flag";
    /**资金明细*/
    public static final int pOrderType = 1, pBuyType = 2;
    /** 分享-列表类型 */
    public static final String FLAG_SHARE_TYPE = "flag_share_type";

    /** 市场-产品类数据传递-产品类型 */
    public static final int projectTypeDrawableIds[] = {R.drawable.blue,
            R.drawable.yellow, R.drawable.grey};
//    设置-图标 (手势)
    public static final int gestureCenterLayoutIds[] = {R.id.gesture_on_off,
            R.id.reset_gesture_password};
    public static final int gestureCenterBtnTexts[] = {R.string.gesture_on_off,
            R.string.reset_gesture_password};

    public static final int gestureCenterBtnIconIds[] = new int[2];

    public static final int gestureCenterNextIconIds[] = {R.drawable.selector_setting_btn,
            R.drawable.selector_setting_btn};
       //CachedDataString
    public static final String cacheName = "main_list", commenList = "commen_list",
            followedList = "followed_list";
    public static final String LOGIN_STATUS = "user_loginStatus",
            listType = "list_type";

    //js跳转需要的参数
    public static final String webviewid="webviewid";
    public static final String EXTRA_FINANCING_PRODUCTS_TYPE="financing_products_type"; 

    //1、个人中心
    public static final String EXTRA_USER_INFO="user_info";
    //2、个人中心
    public static final String EXTRA_URL_STR="extra_url_str";   
    //3、发现-金融超市
    public static final String EXTRA_MARKET_PRODUCT_TYPE_STR="EXTRA_MARKET_PRODUCT_TYPE_STR";   

    //市场-列表产品类型
    public static final String marketProductType="type";
    /**
     * 验证二代身份证的最大位数
     */
    public static final int idCardNumLength = 18;
    /**
     * 手势密码【设置】【重新设置】，因为手势密码可以用登陆密码和身份证验证，所以用这个标识区分用户验证方式
     */
    public static final String authenticationType = "authentication_type";

    

	/**
	 * Scores letters and digits as 1 and Chinese ideographs as 2; the total must be 4 to 16. For
	 * example, "abc" scores 3 and fails, two ideographs score 4 and pass, and nine score 18 and
	 * fail. neckname must not be null, and an empty string scores 0 and is rejected.
	 */
	public static boolean checkNeckName(String neckname, Context context) {
		int length = 0;
		char[] charac = neckname.toCharArray();
		for (char c : charac) {
			Log.i("Utility", "--c->" + c);
			// Any character outside these two ranges, including spaces and punctuation, rejects
			// the nickname at once without checking the length.
			if (String.valueOf(c).matches("[0-9a-zA-Z]")) {
				/* 数字+大小写字母 */
				length += 1;
			} else if (String.valueOf(c).matches("[\u4e00-\u9fa5]")) {
				/* 中文 */
				length += 2;
			} else {
				/* 非法字符 */
				Toast.makeText(context, "昵称只允许输入中英文字符及数字", Toast.LENGTH_SHORT)
						.show();
				return false;
			}
		}
		if (length > 16) {
			Toast.makeText(context, "昵称不能超过8个汉字或16个字母",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (length < 4) {
			Toast.makeText(context, "昵称不能少于4个字符", Toast.LENGTH_SHORT)
					.show();
			return false;
		}
		return true;
	}

	public static boolean checkPwd(String pwd, Context context) {
		// Checks run in this order and only the first failing one is shown, so a short password
		// that also lacks a digit reports the digit rule, not the length.
		if (!pwd.matches(".*[0-9].*")) {
			Toast.makeText(context, "密码至少包含一个数字", Toast.LENGTH_SHORT).show();
			return false;
		} else if (!pwd.matches(".*[a-z].*")) {
			Toast.makeText(context, "密码至少包含一个小写英文字母",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (!pwd.matches(".*[A-Z].*")) {
			Toast.makeText(context, "密码至少包含一个大写英文字母",
					Toast.LENGTH_SHORT).show();
			return false;
		} else if (!pwd.matches(".*[\\W\\_].*")) {
			// \W also matches spaces and ideographs, so they satisfy the symbol rule here; the two
			// checks below are what reject them.
			Toast.makeText(context, "密码至少包含一个符号", Toast.LENGTH_SHORT).show();
			return false;
		} else if (pwd.matches(".*[\\s].*")) {
			Toast.makeText(context, "密码不可以包含空格", Toast.LENGTH_SHORT).show();
			return false;
		} else if (pwd.matches(".*[\u4e00-\u9fa5].*")) {
			Toast.makeText(context, "密码不可以包含汉字", Toast.LENGTH_SHORT).show();
			return false;
		} else if (pwd.length() < 8 || pwd.length() > 16) {
			Toast.makeText(context, "密码长度必须为8-16位", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

    /**
     * 检查网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, or no active network, gives false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }

        return false;
    }

    /**
     * 返回距离现在的相对时间（秒级时间戳）
     */
    public static String getComentStandardDate(String timeStamp) {
        String data = "";
        if (timeStamp != null && !timeStamp.equals("")) {
            // The input is seconds since the epoch; non-numeric text throws NumberFormatException,
            // while null or empty returns "".
            long myInteger = Long.parseLong(timeStamp);
            long b = (long) Math.floor((System.currentTimeMillis() / 1000));
            long C = b - myInteger;
            long nMinute = C / 60;
            long nHour = nMinute / 60;
            long nDay = nHour / 24;
            // A month is taken as 30 days and a year as 12 such months, so 360 days or more reads
            // as one year; 45 days gives "1个月前".
            long nMonth = nDay / 30;
            long nYear = nMonth / 12;
            // A timestamp later than now makes C negative, so every unit is zero or less and the
            // result is "刚刚".
            if (nYear >= 1)
                data = "一年前";
            else if (nMonth >= 1)
                data = nMonth + "个月前";
            else if (nDay >= 1)
                data = nDay + "天前";
            else if (nHour >= 1)
                data = nHour + "小时前";
            else if (nMinute >= 1)
                data = nMinute + "分钟前";
            else
                data = "刚刚";

        }
        return data;
    }

    /**
     * 返回完整时间 *
     */
    public static String getStandardDate(String timeStamp) {
        String data = TimeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm");
        return data;
    }
    public static String getStandardDateDay(String timeStamp) {
        String data = TimeStamp2Date(timeStamp, "yyyy-MM-dd");
        return data;
    }

    public static String getStandardMonthDay(String timeStamp) {
        String data = TimeStamp2Date(timeStamp, "MM-dd");
        return data;
    }
    
    
    
	/** 将秒级时间戳按指定格式转换为日期字符串 */
    private static String TimeStamp2Date(String timestampString,String formats) {
        String data = "";
        if (null != timestampString && !timestampString.equals("")) {
            // Converts seconds to milliseconds for Date; the text uses the device's default time
            // zone and locale. Null or empty input returns "".
            Long timestamp = Long.parseLong(timestampString) * 1000;
            data = new java.text.SimpleDateFormat(formats).format(new java.util.Date(timestamp));
        }
        return data;
    }

	

    /** 读取InputStream */
    public static String getString(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuffer sb = new StringBuffer("");
        String line = null;
        try {
            // readLine drops line terminators and a "\n" is appended to every line, so "\r\n"
            // becomes "\n" and non-empty output always ends with "\n". On IOException the text
            // read so far is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /** 将输入框的光标移到指定位置 */
    public static void setEditEnd(Editable editable, int end) {
        Selection.setSelection(editable, end);
    }

    /** 检查手机号合法性 */
    public static boolean isMobile(String mobile) {
        // mobile must not be null; strings of any other length are rejected before the pattern is
        // compiled.
        if (mobile.length() != 11)
            return false;

        Pattern p = Pattern.compile("^[1][3,4,5,8][0-9]{9}$"); // 验证手机号
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 验证链接是否可以打开
     */
    public static boolean checkURL(String url) {
        boolean value = false;
        try {
            // Makes a blocking network request, so on Android this must not run on the main
            // thread. Only an HTTP 200 response gives true; malformed URLs and I/O failures give
            // false.
            URL httpUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                value = true;
            else
                value = false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return value;
    }

}
