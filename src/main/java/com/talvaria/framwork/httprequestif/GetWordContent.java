/*
 * Fetches content for a content id, such as one of the ID_ constants, by posting a form to the
 * content path on the base URL. getWordContent builds the URL, takes the inherited headers, asks
 * createParams for a form body holding the id and createResponseHandler for a new ResponseHandler
 * given this instance, then calls the inherited post. One shared instance is kept, and a listener
 * set through setRequestListener is stored in a protected field.
 */
package com.talvaria.framwork.httprequestif;

import android.content.Context;

import com.talvaria.framwork.http.AsyncHttpResponseHandler;
import com.talvaria.util.UrlPartPath;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * 字库内容获取
 * 
 */
public class GetWordContent extends BaseRequest
{
    
    /**
     * The single shared instance, built by getInstance from the first context it receives.
     */
    private static GetWordContent instance = null;
    
    public static final String ID_HOME = "home";
    
    public static final String ID_REGISTER_SUCC = "register_succ";
    
    public static final String ID_REALNAME_AUTH = "realName_auth";
    
    public static final String ID_CERTIFICATION_SUCC = "certification_succ";
    
    public static final String ID_RECHARGE_SUCC = "recharge_succ";
    
    public static final String ID_BUY_SUCC = "buy_succ";
    
    public static final String ID_BAND_BANK_CARD = "bandBankCard";
    
    protected RequestListener requestListener;
    
    private GetWordContent(Context context)
    {
        super(context);
    }
    
    /**
     * Later calls return the existing instance and ignore the context they pass.
     */
    public static GetWordContent getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GetWordContent(context);
        }
        return instance;
    }
    
    /**
     * 通过ID获取字库
     * 
     * @Title: getWordContent
     * @param id
     *            内容ID，如 home 首页
     * @return void 返回类型
     * 
     */
    public void getWordContent(String id)
    {
        String URL = UrlPartPath.baseURL + UrlPartPath.getContentPath;
        // Headers, form body and a new response handler are built on every call and passed
        // together to the inherited post.
        this.post(getContext(), URL, getHeaders(), createParams(id), createResponseHandler());
    }
    
    @Override
    protected HttpEntity createParams(String id)
    {
        UrlEncodedFormEntity entity = null;
        try
        {
            List<NameValuePair> paraList = new ArrayList<NameValuePair>();
            // The body carries just one field, id, sent URL-encoded as a form.
            paraList.add(new BasicNameValuePair("id", id));
            entity = new UrlEncodedFormEntity(paraList);
        }
        catch (UnsupportedEncodingException e)
        {
            
        }
        return entity;
    }
    
    @Override
    protected AsyncHttpResponseHandler createResponseHandler()
    {
        return new ResponseHandler(this);
    }
    
    public void setRequestListener(RequestListener requestListener)
    {
        this.requestListener = requestListener;
    }
    
}
