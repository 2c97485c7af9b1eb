/*
 * Holds app-wide constants (intent extra keys, request codes, parallel resource id tables) and
 * stateless helpers that screens call directly. The helpers validate input and show a Toast before
 * returning false, format second-based timestamps as relative or absolute text, add periods to
 * yyyy-MM-dd dates, map third-party platform names to numbers, and handle small view, layout and
 * network tasks. Helpers that parse numbers throw on malformed input, and most of them throw on
 * null. The mutable static fields near the end hold state that every caller shares, so a write
 * from one screen is seen by all.
 */
package com.talvaria.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.easeui.widget.EaseConversationList;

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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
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
    /**
     * Indexed the same way as gestureCenterLayoutIds and the two arrays after it: index 0 is the
     * on/off row and index 1 is the reset row, so the four arrays must keep the same length and
     * order.
     */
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

    /** 第三方登录平台名称，下标为平台类型-1（1 QQ，2 微信，3 新浪微博） */
    public static final int thirdPartyNames[] = {R.string.platform_qq,
            R.string.platform_wechat, R.string.platform_sina_weibo};
    /** 与thirdPartyNames同序的ShareSDK平台名 */
    private static final String thirdPartyPlatforms[] = {"QQ", "Wechat", "SinaWeibo"};

    /** 发布动态：已选图片数（与图片适配器的数目保持一致） */
    public static int adapter_sum = 0;
    /** 发布动态：从相册选出、待加入发布页的图片 */
    public static List list = new ArrayList();
    /** 会话列表长按删除：打开删除对话框的列表和行 */
    public static EaseConversationList listView;
    /**
     * Row index paired with listView above; the two are written and read together, and a stale
     * value points at the wrong conversation.
     */
    public static int pos;

    

	/**
	 * Builds a weighted length: ASCII letters and digits count 1 and CJK ideographs in the matched
	 * range count 2. It then requires 4 to 16. For example "张三ab" gives 2+2+1+1=6 and passes,
	 * while "abc" gives 3 and fails. An empty string gives 0 and gets the too-short message; null
	 * throws when toCharArray is called.
	 */
	public static boolean checkNeckName(String neckname, Context context) {
		int length = 0;
		char[] charac = neckname.toCharArray();
		for (char c : charac) {
			Log.i("Utility", "--c->" + c);
			// matches() must cover the whole string, so each one-character test checks exactly
			// that character. Any other character, including spaces and underscores, rejects the
			// nickname at once.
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

	/**
	 * Rules are checked in a fixed order and only the first failing rule's message is shown. For
	 * example "Abcdefg1" fails at the symbol rule, while "Abcdef1!" passes every rule with length
	 * 8.
	 */
	public static boolean checkPwd(String pwd, Context context) {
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
        // A null context or no active network both give false; a network that is present but
        // unavailable also gives false through isAvailable().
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
            long myInteger = Long.parseLong(timeStamp);
            long b = (long) Math.floor((System.currentTimeMillis() / 1000));
            long C = b - myInteger;
            long nMinute = C / 60;
            long nHour = nMinute / 60;
            long nDay = nHour / 24;
            long nMonth = nDay / 30;
            long nYear = nMonth / 12;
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
        return TimeStamp2Date(timeStamp, "yyyy-MM-dd HH:mm");
    }
    public static String getStandardDateDay(String timeStamp) {
        return TimeStamp2Date(timeStamp, "yyyy-MM-dd");
    }

    public static String getStandardMonthDay(String timeStamp) {
        return TimeStamp2Date(timeStamp, "MM-dd");
    }
    
    
    
	/** 将秒级时间戳按指定格式转换为日期字符串 */
    private static String TimeStamp2Date(String timestampString,String formats) {
        String data = "";
        if (null != timestampString && !timestampString.equals("")) {
            // The input is in seconds and Date needs milliseconds, so "1500000000" becomes
            // 1500000000000. The pattern is applied in the device's default time zone and locale.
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
        // The length check rejects most inputs before the regex is compiled; a null argument
        // throws here.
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
        HttpURLConnection conn = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
                value = true;
            else
                value = false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return value;
    }

    /** 平台类型：数字原样转换，ShareSDK平台名转成从1开始的类型，null或无法识别为0 */
    public static int getNum(String platform) {
        if (platform == null) {
            return 0;
        }
        for (int i = 0; i < thirdPartyPlatforms.length; i++) {
            if (thirdPartyPlatforms[i].equalsIgnoreCase(platform.trim())) {
                return i + 1;
            }
        }
        try {
            return Integer.parseInt(platform.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** null、空串或只有空白都算空 */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** 格式化资源字符串，如"剩余可投金额：%s元" */
    public static String stringResFormat(Context context, int resId, Object value) {
        // The resource text should have one format specifier for value; a second specifier throws
        // MissingFormatArgumentException.
        return String.format(context.getResources().getString(resId), value);
    }

    /** 预期收益：金额×年化收益率(%)，保留两位小数 */
    public static String twoZero(String amount, String rate) {
        // Empty or blank amounts and rates count as 0, and other non-numeric text throws. For
        // example amount "10000" and rate "8.5" give 10000×8.5/100 = "850.00". The term is not
        // part of the result. Locale.CHINA keeps the decimal separator as '.' whatever the device
        // locale.
        double money = isEmpty(amount) ? 0 : Double.parseDouble(amount);
        double percent = isEmpty(rate) ? 0 : Double.parseDouble(rate);
        return String.format(Locale.CHINA, "%.2f", money * percent / 100);
    }

    /** 到期日（日期格式yyyy-MM-dd）：1天后 */
    public static String plusOneDay(String date) {
        return addToDate(date, Calendar.DAY_OF_MONTH, 1);
    }

    /** 到期日：7天后 */
    public static String plusSevenDays(String date) {
        return addToDate(date, Calendar.DAY_OF_MONTH, 7);
    }

    /** 到期日：1个月后 */
    public static String plusOneMonth(String date) {
        return addToDate(date, Calendar.MONTH, 1);
    }

    /** 到期日：3个月后 */
    public static String plusThreeMonths(String date) {
        return addToDate(date, Calendar.MONTH, 3);
    }

    /** 到期日：6个月后 */
    public static String plusSixMonths(String date) {
        return addToDate(date, Calendar.MONTH, 6);
    }

    /** 到期日：1年后 */
    public static String plusOneYear(String date) {
        return addToDate(date, Calendar.YEAR, 1);
    }

    /**
     * Text that cannot be parsed is returned unchanged, so callers cannot tell a failed parse from
     * a real result. Calendar.add clamps the day of month, so the 31st plus one month lands on the
     * last day of a shorter month.
     */
    private static String addToDate(String date, int field, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        calendar.add(field, amount);
        return format.format(calendar.getTime());
    }

    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 and 10dip give
        // 27.5+0.5 = 28.
        return (int) (dip * scale + 0.5f);
    }

    /** 小米手机拍照要用sd卡上的临时文件 */
    public static boolean isXiaoMi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** ListView放在ScrollView里时，按全部行的高度设置它的高度 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // A measure spec of 0 means UNSPECIFIED, so each row reports its natural height.
            // getView with a null convertView builds a fresh view for every row, which costs more
            // as the list grows.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider sits between each pair of rows, and Math.max keeps an empty list at 0 rather
        // than a negative value. For example, 3 rows of 100px with 2px dividers give 300+2×2 =
        // 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

}
