/*
 * Shows a splash layout with a colored status bar, then opens MainActivity after six seconds
 * through a main-thread Handler.
 */
package com.teltavel.moviemod;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created on the main thread, so the no-argument constructor binds it to the main Looper and
     * the delayed runnable runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R$layout.activity_splash);

        Window window = this.getWindow();
        // Drawing system bar backgrounds while clearing translucency is needed for
        // setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R$color.ornage));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMainActivity();
            }
        }, 6000L);


    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so a splash destroyed within the six
        // seconds does not launch MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }
}
