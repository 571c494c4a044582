/*
 * Collects a booking request (name, age, phone, message and a year/month/day date) and posts it to
 * a remote server. Pressing the commit button checks the fields on the main thread, turns the date
 * into milliseconds in the shared field time, shows a progress dialog and starts a MyTask thread.
 * That thread calls postData and json2Boolean, then sends message 1 (accepted) or 2 (anything
 * else) to mHandler, which dismisses the dialog on the main thread and either closes the screen or
 * leaves the form for another try. The date fields start out filled with tomorrow's date.
 */
package business;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.calravex.R;
import com.calravex.RManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class OnlineBookActivity extends Activity implements View.OnClickListener {

    /**
     * Shared singleton: this activity calls initSource on it and writes the screen width into it
     * in onCreate.
     */
    private RManager rMgr;

    /**
     * Base address; MyTask appends the request path and query to it.
     */
    private static final String StrDomain = "http://booking.example";

    private ImageView imageView;
    private EditText editName;
    private EditText editAge;
    private EditText editPhone;
    private EditText editMessage;
    private EditText editYear;
    private EditText editMonth;
    private EditText editDay;
    private Button btnCommit;
    private Button btnReset;
    /**
     * Milliseconds for the chosen date. onClick sets it on the main thread before MyTask starts,
     * and postData reads it on the worker thread.
     */
    private long time;
    /**
     * Shown when a submit starts; MyHandler dismisses it for both the success and the failure
     * message.
     */
    private ProgressDialog progressDialog = null;
    private DialogToTel dialogToTel;

    /**
     * Built during field initialisation on the thread creating the activity, normally the main
     * thread, so handleMessage runs there even when the worker thread sends the message.
     */
    private MyHandler mHandler = new MyHandler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rMgr=RManager.getInstance();
        rMgr.initSource(this);

        setContentView(R.layout.online_book_activity);


        imageView = (ImageView) findViewById(R.id.ad_img);
        dialogToTel=new DialogToTel();
        // Tapping the ad image opens the same phone dialog as the reset button.
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dialogToTel.showDialog(OnlineBookActivity.this);

            }
        });

        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);

        // Screen width in pixels, stored in the shared manager so other code can read it.
        rMgr.widthPixels = dm2.widthPixels;

        System.out.println("ContextActivity.onCreate()   rMgr.widthPixels"+rMgr.widthPixels);


        // initView must run before initDate, because initDate writes into the date fields that
        // initView looks up.
        initView();
        initDate();

    }





    private void initView() {
        editName = (EditText) findViewById(R.id.name);
        editAge = (EditText) findViewById(R.id.age);
        editPhone = (EditText) findViewById(R.id.phone);
        editMessage = (EditText) findViewById(R.id.message);

        editYear = (EditText) findViewById(R.id.edit_year);
        editMonth = (EditText) findViewById(R.id.edit_month);
        editDay = (EditText) findViewById(R.id.edit_day);


        btnCommit = (Button) findViewById(R.id.btn_commit);
        btnReset = (Button) findViewById(R.id.btn_reset);
        btnCommit.setOnClickListener(this);
        btnReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Each field is trimmed first, so a field holding only spaces counts as empty and
                // blocks the submit.
                if (editName.getText().toString().trim().equals("")
                        || editAge.getText().toString().trim().equals("")
                        || editPhone.getText().toString().trim().equals("")
                        || editMessage.getText().toString().trim().equals("")
                        ||editYear.getText().toString().trim().equals("")
                        ||editMonth.getText().toString().trim().equals("")
                        ||editDay.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
                } else {

                    // 当月的天数
                    int days = new GregorianCalendar(Integer.parseInt(editYear.getText().toString()),
                            Integer.parseInt(editMonth.getText().toString()) - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                    // days is the month's length. The month is reduced by one because Calendar
                    // months start at 0. For February of a non-leap year days is 28, so 29 is
                    // rejected here, and so is a day of 0 or below.
                    if(Integer.parseInt(editDay.getText().toString()) >days||Integer.parseInt(editDay.getText().toString())<=0){

                        Toast.makeText(this, "请输入有效日期", Toast.LENGTH_SHORT).show();
                        break;
                    }else if(Integer.parseInt(editMonth.getText().toString()) >12 ||Integer.parseInt(editMonth.getText().toString()) <=0){
                        // A month of 13 becomes index 12, which the lenient calendar rolls into
                        // January of the next year. The day test above can then pass, so this
                        // branch is what rejects it.
                        Toast.makeText(this, "请输入有效日期", Toast.LENGTH_SHORT).show();
                        break;

                    }

                    // Only the length of the untrimmed text is checked: exactly 11 characters are
                    // needed, and they are not checked to be digits.
                    if(editPhone.getText().toString().length()!=11){
                        Toast.makeText(this, "请输入11位有效号码", Toast.LENGTH_SHORT).show();
                        break;

                    }

                    // Joined as year-month-day. One-digit parts such as a month of 3 still parse
                    // with the MM and dd patterns in transformDate.
                    String  strTime = editYear.getText().toString()+"-"+editMonth.getText().toString()+"-"+editDay.getText().toString();
                    time=transformDate(strTime);


                    // The dialog is indeterminate. Because it can be cancelled, back closes the
                    // dialog, but the thread keeps running and its message still arrives.
                    progressDialog = ProgressDialog.show(OnlineBookActivity.this, "请稍等...",
                            "正在提交中...", true);
                    progressDialog.setCancelable(true);
                    // The network request runs on its own thread, not on the main thread.
                    MyTask myTask = new MyTask();
                    myTask.start();

                }
                break;
            case R.id.btn_reset:
                // Reset does not clear the form; it opens the phone dialog.
                dialogToTel.showDialog(OnlineBookActivity.this);
                break;

            default:
                break;
        }
    }


    private void initDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Adds 24*60*60*1000 = 86,400,000 ms to now to reach the same time tomorrow.
        Date curDate = new Date(System.currentTimeMillis()+24*60*60*1000);//获取明天的日期

        String str = formatter.format(curDate);
        // The pattern pads month and day with zeros, so the split always gives three parts, such
        // as a month of "03".
        String[] strs = str.split("-");
        editYear.setText(strs[0]);
        editMonth.setText(strs[1]);
        editDay.setText(strs[2]);
    }

    /**
     * Sends the five form values URL-encoded as UTF-8 on a new client. The body is returned only
     * for status 200; any other status, or any exception during the request, returns null.
     */
    private String postData(String urlPath) {
        String strResult = null;
        /* 实例化HTTP对象 */
        HttpEntityEnclosingRequestBase httpRequest = new HttpPost(urlPath);
        /* 使用NameValuePair来保存要传递的Post参数 */
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        DefaultHttpClient client = new DefaultHttpClient();
        /* 添加要传递的参数 */
        params.add(new BasicNameValuePair("username", editName.getText().toString()));
        params.add(new BasicNameValuePair("age", editAge.getText().toString()));
        params.add(new BasicNameValuePair("phone", editPhone.getText().toString()));
        // The date is sent as decimal milliseconds, or "0" if transformDate could not parse it.
        params.add(new BasicNameValuePair("app_time", String.valueOf(time)));
        params.add(new BasicNameValuePair("description", editMessage.getText().toString()));
        /* 添加请求参数到请求对象 */
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            /* 发送请求并等待响应 */
            HttpResponse httpResponse = client.execute(httpRequest);
            /* 若状态码为200 ok */
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                /* 读返回数据 */
                strResult = EntityUtils.toString(httpResponse.getEntity());
            }
        } catch (Exception e) {
            System.out.println("error occurs");
        }
        // Each call creates its own client, so its connection manager is shut down before
        // returning, whether or not the request succeeded.
        client.getConnectionManager().shutdown();
        return strResult;
    }


    /**
     * Reads the "res" key with optString, which gives an empty string when the key is missing.
     * Boolean.parseBoolean returns true only for "true", ignoring case, so every other value gives
     * false. Any exception while parsing, such as on a body that is not JSON, also leaves the
     * result false.
     */
    public Boolean json2Boolean(String str) {
        boolean result=false;
        try
        {
            JSONObject json = new JSONObject(str);
            String res = json.optString("res");   //根据key res 来取值
            result=Boolean.parseBoolean(res);


        }catch(Exception e)
        {
            e.printStackTrace();
        }
        return result;}



    /**
     * Worker thread: it posts the form and reports the outcome only through mHandler.
     */
    class MyTask extends Thread {
        @Override
        public void run() {
            try {
                String urlPath = StrDomain + "/webindex.php?m=WebIndex&a=addAppYuyueGuaHaoData";
                // A null body from postData ends up as false here, so network errors and server
                // refusals both send message 2.
                Boolean success = json2Boolean(postData(urlPath));
                if(success){
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);

                }else{
                    Message message = new Message();
                    message.what = 2;
                    mHandler.sendMessage(message);
                }


            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    /**
     * Runs on the main thread. Message 1 shows a toast, dismisses the dialog and finishes the
     * activity. Message 2 shows a toast and dismisses the dialog but keeps the form. Other codes
     * are ignored.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Toast.makeText(OnlineBookActivity.this, "提交成功,我们将尽快给您答复", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    OnlineBookActivity.this.finish();
                    break;
                case 2:
                    Toast.makeText(OnlineBookActivity.this, "提交失败，请检查网络", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    break;

                default:

                    break;
            }
        }

    }

    /**
     * Parses "yyyy-MM-dd" in the default time zone, giving midnight of that day in milliseconds. A
     * ParseException is printed and 0 is returned.
     */
    private long transformDate(String str){


        long millis=0;

        SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = myFormatter.parse(str);

            millis=date.getTime();

        } catch (ParseException e) {
            e.printStackTrace();

        }

        return millis;

    }
}
