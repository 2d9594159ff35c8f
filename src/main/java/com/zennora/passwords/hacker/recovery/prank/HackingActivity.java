/*
 * Plays a scripted twelve-second text sequence for the network name passed in the intent, then
 * puts a randomly generated ten-character string behind a rewarded ad and ends with an
 * interstitial before closing. onCreate wires the views, starts loading both ads and starts the
 * countdown, whose onFinish reveals the ad button. Dismissing the rewarded ad, or its failure to
 * show, reveals the password button, which opens the dialog. Both dialog buttons schedule
 * showInterstitial after 1.5 seconds, and the activity closes through onBackPressed, either 1.5
 * seconds after the interstitial is dismissed or at once if none is loaded.
 */
package com.zennora.passwords.hacker.recovery.prank;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Random;

public class HackingActivity extends AppCompatActivity {

    /**
     * Intent extra key for the network name; if the extra is absent, ssidName is null and string
     * concatenation prints "null".
     */
    public static final String SSID_NAME_KEY = "SSID_NAME";

    private String ssidName;
    private ProgressBar hackingProgressBar;

    private TextView commandsTextView;
    Button Reward_ad_view_Btn, get_pass_Btn;

    private RewardedAd rewardedAd;

    TextView coin_tv;
    /**
     * Shares SplashActivity's log tag, so both screens log under one tag.
     */
    String TAG = SplashActivity.TAG;

    CountDownTimer countDownTimer;

    private InterstitialAd interstitialAd;

    TextView success_Tv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hacking);

        ssidName = getIntent().getStringExtra(SSID_NAME_KEY);
        get_pass_Btn = findViewById(R.id.get_pass_btn);
        coin_tv =  findViewById(R.id.coin_tv);
        success_Tv = findViewById(R.id.success_tv);

        commandsTextView = findViewById(R.id.commands_textView);
        hackingProgressBar = findViewById(R.id.hacking_progressbar);
        // Tints the spinner white and keeps it indeterminate until onFinish hides it.
        hackingProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        hackingProgressBar.setIndeterminate(true);
        commandsTextView.setText("");
        commandsTextView.append("Processing "+ ssidName+ " ...");

        Reward_ad_view_Btn = findViewById(R.id.ad_btn);


        // Both ads start loading before the countdown so they can finish during its twelve
        // seconds; showRewardedVideo does nothing if its ad is still null when pressed.
        loadAdmobInterAd(this);
        loadRewardedAd(this);
        startHacking();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is set in onCreate, and cancelling it here stops ticks and onFinish from
        // touching the views after destroy.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * True while a rewarded-ad load is in flight, false once it succeeds or fails.
     */
    boolean isLoading;
    private void startHacking() {
        // Twelve seconds with one-second ticks, and secondsLeft is floored: a tick at 9,995 ms
        // left gives 9, so each branch fires at most once. There are no branches for 4 or for
        // values above 10, so those ticks add no text.
        countDownTimer = new CountDownTimer(12000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsLeft = millisUntilFinished / 1000;
                if (secondsLeft == 10) {
                    commandsTextView.append("\n");
                    commandsTextView.append("Starting bash shell...");
                } else if (secondsLeft == 9) {
                    commandsTextView.append("\n");
                    commandsTextView.append("Getting network "+ ssidName+ " packets");
                    commandsTextView.append("\n");
                    commandsTextView.append("Resolving network " + ssidName + " packets");
                }else if (secondsLeft == 8) {
                    commandsTextView.append("\n");
                    commandsTextView.append("Analysis of the data packet success..");
                    commandsTextView.append("\n");
                    commandsTextView.append("Analyzing..");
                } else if (secondsLeft == 7) {
                    commandsTextView.append("\n");
                    commandsTextView.append("Send verification code");
                }  else if (secondsLeft == 6) {
                    commandsTextView.append("\n");
                    commandsTextView.append("Get wifi channel");
                    commandsTextView.append("\n");
                    commandsTextView.append("Send Authorization Code");
                } else if (secondsLeft == 5) {
                    commandsTextView.append("\n");
                    commandsTextView.append("Authorization successful..");
                    commandsTextView.append("\n");
                    commandsTextView.append("Send a connection request to " + ssidName);
                    commandsTextView.append("\n");
                    commandsTextView.append("The " + ssidName + " connection is successful..");

                }  else if (secondsLeft == 3) {
                    commandsTextView.append("\n");
                    commandsTextView.append("Analyzing...");
                    commandsTextView.append("\n");
                    commandsTextView.append("Data Processing");
                }
            }
            @Override
            public void onFinish() {
                commandsTextView.append("\n");
                commandsTextView.append("Congratulations to decipher password success");
                hackingProgressBar.invalidate();
                hackingProgressBar.setVisibility(View.INVISIBLE);
                // The ad button appears only after the sequence ends, so the rewarded ad cannot be
                // started earlier.
                Reward_ad_view_Btn.setVisibility(View.VISIBLE);
                Reward_ad_view_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRewardedVideo();
                    }
                });
            }
        }.start();
    }

    public void loadRewardedAd(Activity activity) {
        // Loads only when no ad is held, so a loaded but unshown ad is not replaced.
        if (rewardedAd == null) {
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(
                    activity,
                    activity.getResources().getString(R.string.ad_rewarded_id),
                    adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d(TAG, loadAdError.getMessage());
                            // On failure the ad stays null and no retry is scheduled here; the
                            // next retry is the loadRewardedAd call made after a dismissal.
                            rewardedAd = null;
                            isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(RewardedAd mRewardedAd) {
                            rewardedAd = mRewardedAd;
                            Log.d(TAG, "onAdLoaded");
                            isLoading = false;
                        }
                    });
        }
    }

    public void showRewardedVideo(Activity activity) {
        // With no loaded ad the button press only logs, and the user can press again later.
        if (rewardedAd == null) {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "onAdShowedFullScreenContent");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A show failure still offers the password and drops the ad, and no reload starts
                // on this path, so later ad-button presses return at the null check.
                Toast.makeText(getApplicationContext(),"No Videos Avaialable, but you can still see the password",Toast.LENGTH_SHORT).show();
                get_pass_Btn.setVisibility(View.VISIBLE);
                get_pass_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDetailDialog();
                    }
                });
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                rewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {

                // Dismissal, not the reward callback, unlocks the password, so closing the ad
                // early still reveals the button; the ad is then cleared and a new one loaded.
                coin_tv.setText("50");
                success_Tv.setVisibility(View.VISIBLE);

                get_pass_Btn.setVisibility(View.VISIBLE);
                get_pass_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDetailDialog();
                    }
                });
                rewardedAd = null;
                Log.d(TAG, "onAdDismissedFullScreenContent");
                loadRewardedAd(activity);
            }
        });

        // The reward listener only logs; unlocking happens in onAdDismissedFullScreenContent.
        rewardedAd.show(
                activity,
                new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        Log.d(TAG, "The user earned the reward.");
                    }

                });
    }

    private void showDetailDialog(){

        // Hides the success label so that a second opening of the dialog does not leave it
        // visible.
        success_Tv.setVisibility(View.GONE);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        // A new random string is made each time, so reopening the dialog shows a different value.
        String password = new GenerateRandomString().randomString(10);
        new AlertDialog.Builder(HackingActivity.this)
                .setTitle("PASSWORD")
                .setMessage("Password of " + ssidName + " : " + password)

                .setPositiveButton("COPY TO CLIPBOARD", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ClipData clip = ClipData.newPlainText("simple text", password);
                        // Copying is skipped when the clipboard service is null, but the
                        // interstitial is still scheduled.
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(clip);
                            Toast.makeText(HackingActivity.this,"Copied to clipboard",Toast.LENGTH_SHORT).show();
                        }
                        showInterstialAd();
                    }})
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        showInterstialAd();
                    }}).show();

        // AlertDialog's show() returns at once, so the coin label resets to 0 while the dialog is
        // still open.
        coin_tv.setText("0");
    }

    private void showRewardedVideo() {
        showRewardedVideo(HackingActivity.this);
    }
    /**
     * Each character is DATA.charAt(nextInt(62)), since DATA has 10 digits and 52 letters; for
     * example a draw of 10 gives 'A'.
     */
    public class GenerateRandomString {
        public final static String DATA = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        public Random RANDOM = new Random();

        public String randomString(int len) {
            StringBuilder sb = new StringBuilder(len );
            for (int i = 0; i < len; i++) {
                sb.append(DATA.charAt(RANDOM.nextInt(DATA.length())));
            }
            return sb.toString();
        }
    }

    private void showInterstialAd(){
        // Waits 1.5 seconds, in three half-second ticks that do nothing, before showing the
        // interstitial.
        new CountDownTimer(1500, 500) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                showInterstitial(HackingActivity.this);
            }
        }.start();
    }
    public void loadAdmobInterAd(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The full-screen callback is attached as soon as the ad loads, so every show of it ends
        // through the same dismissal path.
        InterstitialAd.load(activity, activity.getResources().getString(R.string.ad_interstial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd mInterstitialAd) {
                interstitialAd = mInterstitialAd;
                Log.d(TAG, "onAdLoaded");

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d(TAG, "The ad was dismissed.");
                        // Closes the activity 1.5 seconds after the interstitial is dismissed; the
                        // reload below starts before that close.
                        new CountDownTimer(1500, 500) {
                            public void onTick(long millisUntilFinished) {
                            }
                            public void onFinish() {
                                onBackPressed();
                            }
                        }.start();

                        interstitialAd = null;
                        loadAdmobInterAd(activity);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                        Log.d(TAG, "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d(TAG, "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.getMessage());
                interstitialAd = null;
            }
        });
    }
    // Show an interstitial when ready
    public void showInterstitial(Activity activity) {
        // Show the ad if it's ready
        if (interstitialAd != null) {
            Log.d(TAG, "showInterstitial: Ready...");
            // Closing then depends on the dismissal callback set in loadAdmobInterAd.
            interstitialAd.show(activity);
        } else {
            Log.d(TAG, "showInterstitial: Ad is not Available...");
            // With no interstitial loaded the activity closes at once.
            onBackPressed();
        }
    }

}
