/*
 * Shows a WebView fed by a remote JSON list of links, with a spinner while pages load and an exit
 * confirmation dialog. onCreate fetches the JSON with Volley; each link is passed to ADhelper and
 * loaded, and on a parse or network error a fixed fallback page loads instead. The inner
 * WebViewClient shares the spinner with those handlers.
 */
package com.teltavel.moviemod;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    WebView wb;
    TextView fake;
    /**
     * Created in onCreate; onBackPressed relies on it existing, and its yes and no rows are wired
     * there.
     */
    Dialog dialog;
    ImageView back;
    ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_main);


        fake=findViewById(R$id.fake);
        wb=findViewById(R$id.web);
        pb=findViewById(R$id.spin_kit);
        // JavaScript is enabled before any page loads so remote pages can run their scripts.
        wb.getSettings().setJavaScriptEnabled(true);
        wb.setWebViewClient(new myWebViewClient());
        wb.setVisibility(View.VISIBLE);
        fake.setVisibility(View.INVISIBLE);

        // The endpoint comes from the script.url system property, or the default when unset;
        // Volley delivers both callbacks on the main thread, so they may touch views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, System.getProperty("script.url", "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", "onResponse: " + response);
                try {
                    JSONObject js=new JSONObject(response);
                    // Expects an object with an app array whose entries each carry a link string;
                    // a missing key throws JSONException and takes the fallback path below.
                    JSONArray jsonArray = js.getJSONArray("app");
                  Log.e("kp","the array is more app"+jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String url=jsonArray.getJSONObject(i).getString("link");
                        Log.e("status","url is "+url);
                        ADhelper.openChromeCustomTabUrl(url, getApplicationContext());

                        pb.setVisibility(View.INVISIBLE);
                        fake.setVisibility(View.VISIBLE);
                        // Runs for every entry, so with three links the WebView ends on the third;
                        // an empty array changes no view.
                        wb.loadUrl(url);



                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A JSONException thrown mid-loop can come after earlier links were already
                    // loaded; this load then replaces them.
                    wb.loadUrl("https://fallback-site.example/");
                    wb.setWebViewClient(new myWebViewClient());
                    wb.setVisibility(View.VISIBLE);
                    fake.setVisibility(View.INVISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                wb.loadUrl("https://fallback-site.example/");

                Log.d("AppLog", "onErrorResponse");
                wb.setWebViewClient(new myWebViewClient());
                wb.setVisibility(View.VISIBLE);
                fake.setVisibility(View.INVISIBLE);
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


        dialog = new Dialog(this);
        dialog.setContentView(R$layout.exit_dialog);

        back = findViewById(R$id.back);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R$color.ornage));


        back.setOnClickListener(v -> dialog.show());

        LinearLayout yes = dialog.findViewById(R$id.llYes);
        LinearLayout no = dialog.findViewById(R$id.llNo);

        // finishAffinity closes this activity and any below it in the task with the same affinity.
        yes.setOnClickListener(v -> finishAffinity());

        no.setOnClickListener(v -> dialog.dismiss());


    }
    @Override
    public void onBackPressed() {

        // Back opens the exit dialog instead of finishing; leaving goes through the dialog's yes
        // row.
        dialog.show();


    }



    public class myWebViewClient extends WebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the navigation is handled, here by loading it in
            // the same view.
            view.loadUrl(url);
            return true;
        }

        /**
         * onPageStarted and onPageFinished bracket each load, so the spinner shows only while a
         * page is loading.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pb.setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pb.setVisibility(View.INVISIBLE);
        }

    }


}
