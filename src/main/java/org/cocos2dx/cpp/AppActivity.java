/*
 * Hosts the cocos2d-x game on Android and bridges native game code to Google Play Games sign-in
 * and leaderboards, in-app billing, store rating, sharing and several ad networks. onCreate sets
 * up each enabled service in turn, and the lifecycle overrides forward resume, pause, start, stop,
 * destroy and activity results to them. Native code reaches this class through the public
 * NDK-prefixed methods, and answers go back through the static native methods, mostly queued onto
 * the GL thread with queueEvent. The static mEnable flags switch services on or off, and the
 * curAds counter is shared by the interstitial and reward paths to rotate between networks on each
 * call.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.easyndk.classes.AndroidNDKHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;
import com.screw.facebook.Facebook;
import com.vincentcheng.lolofun.R;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.PluginWrapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the GoogleApiClient callbacks itself, so the client built at the end of onCreate
 * reports connection success, suspension and failure straight to this activity.
 */
public class AppActivity extends Cocos2dxActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{
	
	static Activity _activity;

	/**
	 * Billing helper created in initialiseBilling and used by onIABpurchase; the asynchronous
	 * setup and inventory callbacks test it for null before touching it.
	 */
	private IabHelper mHelper;
	
	/**
	 * Switch for logDebug; while it is false every logDebug call in this class is silent, so set
	 * it to true to see the lifecycle and ad traces under mDebugTag.
	 */
	static boolean mDebugLog = false;
    static String mDebugTag = "cocos2d-x";
	static void logDebug(String msg) {
        if (mDebugLog) {
            Log.d(mDebugTag, msg);
        }
    }

	/**
	 * Builds every service once per activity instance, after super.onCreate. The package info is
	 * read before NDKBuildVersion so native code receives the real version, and NDKBuildVersion
	 * queues onto Cocos2dxGLSurfaceView.getInstance(), so it is kept after super.onCreate. The
	 * GoogleApiClient is built last but not connected until onStart.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		logDebug("onCreate called");
		super.onCreate(savedInstanceState);
		
		// Optional splash screen, off while mEnableLaunchPage is false; when on, SplashActivity is
		// started on top of this activity.
		if(mEnableLaunchPage){
			Intent i = new Intent(this, SplashActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
			Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
		}
		
		// If the lookup throws NameNotFoundException, the stack trace is printed and
		// appPackageName and appVersion keep their placeholder defaults, which then flow into the
		// store link and the version sent to native code.
		PackageManager manager = this.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			appPackageName = info.packageName;
			appVersion = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}		
		// Registers this activity with AndroidNDKHelper so native code can reach the public
		// methods below that take a JSONObject.
		AndroidNDKHelper.SetNDKReciever(this);
		
		// In-app billing
		initialiseBilling();
		
		// Share
		Facebook.onActivityCreate(this, savedInstanceState);
		
		// Pass the build version to native code
		NDKBuildVersion();
		
		// Activity callbacks are turned off, so Chartboost depends on the explicit onCreate,
		// onStart, onResume, onPause, onStop, onDestroy and back-key calls this class makes. The
		// delegate is set before startWithAppId, so initialisation and caching callbacks reach it.
		if(mEnableChartboost) {
			// Chartboost init (call it in onCreate)
			Chartboost.setActivityCallbacks(false);
			Chartboost.setDelegate(delegate);
			Chartboost.startWithAppId(this, getResources().getString(R.string.appId), getResources().getString(R.string.appSignature));

			// Notify the beginning of a user session.
			Chartboost.onCreate(this);
		}
		
		if(mEnableAdColony) {
			//Configure AdColony in your launching Activity's onCreate() method so that cached ads can download properly
			AdColony.configure(this, getResources().getString(R.string.adcolonyAppId), getResources().getString(R.string.adcolonyReward));
			
			// Rewards from AdColony land here; a successful reward reaches native code as
			// NDKRewardRun(1), and an unsuccessful one is dropped without any callback.
			AdColony.setRewardListener(new AdColonyRewardListener() {
				@Override
				public void onReward(AdColonyReward reward) {
					logDebug("AdColonyReward onReward, reward=" + reward.success());
					if(reward.success()){
						NDKRewardRun(1);
					}
				}
			});

		}
		
		// Vungle events, including completed views, go to vungleListener; onDestroy clears the
		// listeners again.
		if(mEnableVungle) {
			vunglePub.init(this, getResources().getString(R.string.vungleAppId));
			vunglePub.setEventListeners(vungleListener);
		}

        // One AdMob interstitial is kept preloaded: it is requested right away, and each close
        // triggers a fresh request through the listener, so a later fallback in
        // NDKshowInterstitial finds a loaded ad.
        if(mEnableAdMob){
    		mInterstitialAd = new InterstitialAd(this);
    		mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        
    		mInterstitialAd.setAdListener(new AdListener() {
    			@Override
    			public void onAdClosed() {
    				requestNewInterstitial();
    			}
    		});
        
    		requestNewInterstitial();
			
        }
		
		// Google game services
		mGoogleApiClient = new GoogleApiClient.Builder(this)
	        .addConnectionCallbacks(this)
	        .addOnConnectionFailedListener(this)
	        .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
	        .addApi(Games.API).addScope(Games.SCOPE_GAMES)
	        .setViewForPopups(findViewById(android.R.id.content))
	        .build();
	}
	
	/**
	 * Starts asynchronous billing setup; on success it queries the inventory, whose result is
	 * logged and followed by a queued Runnable that only logs. Purchases and restores are driven
	 * separately through onIABpurchase.
	 */
	private void initialiseBilling() {
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		if (mHelper != null) {
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {

					logDebug("Setup finished.");

					// The callbacks arrive asynchronously, so each one tests mHelper before use
					// and stops quietly when it is null; a failed setup is logged and nothing else
					// happens.
					if (!result.isSuccess()) {
						logDebug("Problem setting up In-app Billing: " + result);
					} else if (mHelper == null) {
						// do nothing
					} else {
						logDebug("Setup successful. Querying inventory.");

						mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
							public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
								logDebug("mGotInventoryListener called");
								if (mHelper == null) {
									// do nothing
									return;
								} else if (result.isFailure()) {
									logDebug("onQueryInventoryFinished isFailure called");
									// do nothing
								} else {
									logDebug("onQueryInventoryFinished result=" + result.toString());
									Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
										public void run() {
											logDebug("onQueryInventoryFinished Runnable called");
										}
									});

								}
							}
						});
					}
				}
			});
		}

	}
	
	// Cocos2d-x related.
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// Creates the GL view the engine renders into and hands it to PluginWrapper when that is
		// enabled.
		logDebug("Cocos2dxGLSurfaceView onCreateView() called");
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer, in setEGLConfigChooser's red, green, blue, alpha, depth, stencil order.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		if(mEnablePluginWrapper) {
			PluginWrapper.init(this);
			PluginWrapper.setGLSurfaceView(glSurfaceView);
		}
		
		return glSurfaceView;
	}

	/**
	 * Native receiver of orientation codes; orientationChangedJava calls it from the GL thread.
	 */
	public native static void onOrentationChange(int orentation);
	
	/**
	 * Copies the code into a final local so the Runnable can capture it, then queues the native
	 * call onto the GL thread instead of calling it on the UI thread.
	 */
	public void orientationChangedJava(int orentation) {
		logDebug("orientationChangedJava called");
        final int orentationFinal = orentation;

        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
            	onOrentationChange(orentationFinal);
            }
        });
	}
    
    /**
     * Maps the new orientation to the code sent to native code: ORIENTATION_LANDSCAPE sends 3, and
     * every other value, portrait or undefined, sends 1. Android calls this only for configuration
     * changes the manifest declares this activity handles itself.
     */
    @Override    
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        logDebug("onConfigurationChanged called");

        // Checks the orientation of the screen    
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){    
            logDebug("landscape called");
            orientationChangedJava(3);
        }else{
            logDebug("portrait called");
            orientationChangedJava(1);
        }    
   }    

    /**
     * Resumes each enabled service after super.onResume. AdColony is requested again whenever no
     * ad is held or the held one has expired, so coming back to the game refills what
     * showAdColonyInterstitial draws from.
     */
    @Override
    protected void onResume() {
    	super.onResume();
        logDebug("onResume called");
        if(mEnablePluginWrapper) PluginWrapper.onResume();
        if(mEnableChartboost) Chartboost.onResume(this);
        if(mEnableVungle) vunglePub.onResume();
        if(mEnableAdColony && (adAdColony==null || adAdColony.isExpired())) AdColony.requestInterstitial(getResources().getString(R.string.adcolonyReward), adcolonyListener);
        if (mAdView != null) mAdView.resume();
        Facebook.onActivityResume();
    }

    /**
     * Pauses the same services onResume resumes, except AdColony, which gets no pause call here;
     * the banner is paused only while one exists.
     */
    @Override
    protected void onPause() {
        super.onPause();
        logDebug("onPause called");
        if(mEnablePluginWrapper) PluginWrapper.onPause();
        if(mEnableChartboost) Chartboost.onPause(this);
        if(mEnableVungle) vunglePub.onPause();
        if (mAdView != null) mAdView.pause();
        Facebook.onActivityPause();
    }

    /**
     * Tears services down before super.onDestroy; Vungle only loses its listeners, and the banner
     * is destroyed if one is showing.
     */
    @Override
    protected void onDestroy() {
        logDebug("onDestroy called");
        if(mEnableChartboost) Chartboost.onDestroy(this);
        if(mEnableVungle) vunglePub.clearEventListeners();
        if (mAdView != null) mAdView.destroy();
		if(mEnablePluginWrapper) PluginWrapper.onDestroy();
        super.onDestroy();
    }

    /**
     * Chartboost.onBackPressed is asked first for every key code, so an open Chartboost view can
     * close and consume the press. Otherwise the back key returns true without calling super,
     * skipping the default back handling, and other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        logDebug("Key down = " + keyCode);
        if (mEnableChartboost && Chartboost.onBackPressed())
            return true;
        else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                logDebug("Key down = KeyEvent.KEYCODE_BACK" + keyCode);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
    
    @Override
    public void onBackPressed() {
    	logDebug("onBackPressed");
        super.onBackPressed();
    }

    /**
     * The home or up button finishes the activity; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	logDebug("onOptionsItemSelected");
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * Plugins see the result first; super.onActivityResult runs only when the wrapper is enabled
     * and reports the result as not handled. The sign-in branch and the Facebook forward run for
     * every result regardless.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	logDebug("onActivityResult()");
		if (mEnablePluginWrapper && !PluginWrapper.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
    	
        // It might be a sign-in related intent; check request code.
        if (requestCode == RC_SIGN_IN) {
            // The signin intent has returned.
            // We need to clear our pending sign-in flag.
            mSignInClicked = false;
            // Clearing this lets onConnectionFailed start a new resolution later; it was set when
            // resolveConnectionFailure opened the sign-in screen with RC_SIGN_IN.
            mResolvingConnectionFailure = false;
            // RESULT_OK reconnects so onConnected fires and reports 1 to native code; any other
            // result shows the sign-in error dialog and leaves the client disconnected.
            if (resultCode == RESULT_OK) {
                // Signed in successfully; make sure we have the latest info on the player
            	// that just signed in!
                mGoogleApiClient.connect();
            }
            else {
              // Bring up an error dialog to alert the user that sign-in
              // failed.
              BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.signin_other_error);
            }
        }
        Facebook.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
        
    /** Google games Helper */
    private boolean isSignedIn() {
    	// A null client counts as not signed in, so callers can use this whether or not the client
    	// was built.
    	logDebug("isSignedIn()");
    	return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
    }
    
    /**
     * Connects the Play Games client on every start; the outcome arrives in onConnected or
     * onConnectionFailed, and while mAutoStartSignInFlow is still true the first failure opens the
     * sign-in flow by itself.
     */
    @Override
    protected void onStart() {
    	super.onStart();
        logDebug("onStart(): connecting");
        // Chartboost
        if(mEnableChartboost) Chartboost.onStart(this);
        if(mGoogleApiClient != null) {
        	mGoogleApiClient.connect();
        }
    }

    /**
     * Disconnects only when isConnected reports true, so a connection still in progress is not
     * disconnected here.
     */
    @Override
    protected void onStop() {
    	super.onStop();
        logDebug("onStop(): disconnecting");
        if(mEnableChartboost) Chartboost.onStop(this);
        if (isSignedIn()) {
        	mGoogleApiClient.disconnect();
        }
    }
    
    ////////////////////////////////////////////////////////////
	//		Google Play Implemetation
    ////////////////////////////////////////////////////////////
    
	private GoogleApiClient mGoogleApiClient = null;
    /**
     * Request code for the leaderboard screen; onActivityResult has no branch for it, so its
     * result is ignored.
     */
    private static final int RC_UNUSED = 5001;
    /**
     * Handed to resolveConnectionFailure and matched in onActivityResult to finish the sign-in
     * flow.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_RESOLVE = 5000;
    
    /**
     * True while a sign-in resolution screen is open; it stops onConnectionFailed from launching a
     * second one, and onActivityResult clears it.
     */
    private boolean mResolvingConnectionFailure = false;
    // Has the user clicked the sign-in button?
    private boolean mSignInClicked = false;
    // Set to true to automatically start the sign in flow when the Activity starts.
    // Set to false to require the user to click the button in order to sign in.
    private boolean mAutoStartSignInFlow = true;
    
    /**
     * Submits without waiting for a result, and drops the score when not signed in.
     */
    void updateLeaderboards(String leaderboard, int finalScore) {
    	logDebug("updateLeaderboards()");
        if (isSignedIn() == true) {
        	Games.Leaderboards.submitScore(mGoogleApiClient, leaderboard, finalScore);
        } 
    }
    
    /**
     * When signed in, opens the list of all leaderboards. Otherwise it shows the not-available
     * dialog, marks the request as a click and connects, so a failed connection goes through the
     * sign-in flow in onConnectionFailed; the leaderboards do not open by themselves after sign-in
     * succeeds.
     */
    public void onShowLeaderboardsRequested() {
    	logDebug("onShowLeaderboardsRequested ---- DEBUG");
        if (isSignedIn() == true) {
        	logDebug("isSignedIn ---- DEBUG");
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient),RC_UNUSED);
        } else {
        	logDebug("isSignedIn not ---- DEBUG");
            BaseGameUtils.makeSimpleDialog(this, 
                getString(R.string.leaderboards_not_available)).show();
                mSignInClicked = true;
                if (mGoogleApiClient != null) {
                	mGoogleApiClient.connect();
                }	
        }
    }

    /**
     * connect() is asynchronous, so the isSignedIn check right after it sees a connection that
     * already existed; then native code gets 1 at once, otherwise the answer comes later from
     * onConnected or onConnectionFailed. Setting mSignInClicked lets a failure launch the sign-in
     * flow even after the automatic attempt was used up.
     */
    public void onSignInButtonClicked() {
    	logDebug("onSignInButtonClicked ---- DEBUG");
        // start the sign-in flow
        mSignInClicked = true;
        if (mGoogleApiClient != null) {
        	mGoogleApiClient.connect();
        }
        if (isSignedIn() == true) {
        	NDKisLoginCB(1);
        }
    }
    
    /**
     * Native code is told 0 on every failure, before any resolution is tried. A resolution is
     * launched for the first automatic attempt or after a click, and both flags are reset so a
     * later plain failure does not reopen it. Example: at start the auto flag is true, the failure
     * opens sign-in and sets it false; the next failure without a click just reports 0.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    	logDebug("onConnectionFailed(): attempting to resolve");
    	NDKisLoginCB(0);
        if (mResolvingConnectionFailure) {
        	logDebug("onConnectionFailed(): already resolving");
            // already resolving
            return;
        }

        // if the sign-in button was clicked or if auto sign-in is enabled,
        // launch the sign-in flow
        if (mSignInClicked || mAutoStartSignInFlow) {
            mAutoStartSignInFlow = false;
            mSignInClicked = false;
            mResolvingConnectionFailure = true;

            // Attempt to resolve the connection failure using BaseGameUtils.
            if (!BaseGameUtils.resolveConnectionFailure(this,
                    mGoogleApiClient, result,
                    RC_SIGN_IN, getString(R.string.signin_other_error))) {
                // A false return means no sign-in screen was started, so the guard is lowered
                // again at once.
                mResolvingConnectionFailure = false;
            }
        }
    }

	/**
	 * Reports 1 to native code on every connection, including reconnects after suspension and the
	 * reconnect after sign-in.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		logDebug("onConnected ---- DEBUG");
        Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
        if (p == null) {
        	logDebug("mGamesClient.getCurrentPlayer() is NULL!");
        } else {
        	p.getDisplayName();
        }
        
        NDKisLoginCB(1);
	}

	/**
	 * Reconnects straight away; the outcome arrives again through onConnected or
	 * onConnectionFailed.
	 */
	@Override
	public void onConnectionSuspended(int cause) {
		logDebug("onConnectionSuspended ---- DEBUG");
		// Attempt to reconnect
        mGoogleApiClient.connect();
	}
	
    ////////////////////////////////////////////////////////////
    //      Logic Implementation
    ////////////////////////////////////////////////////////////

    // (arbitrary)
    static final int RC_REQUEST = 10001;

    /**
     * Guards every PluginWrapper call: GL view setup, lifecycle forwarding and activity results.
     */
    private static boolean mEnablePluginWrapper=true;

    /**
     * Returns false instead of throwing when no activity can handle the intent, which
     * btnRateAppOnClick uses to step through its fallbacks.
     */
    private boolean MyStartActivity(Intent aIntent) {
    	logDebug("MyStartActivity()");
        try
        {
            startActivity(aIntent);
            return true;
        }
        catch (ActivityNotFoundException e)
        {
            return false;
        }
    }
    /**
     * Placeholders kept when the package lookup in onCreate fails.
     */
    public String appPackageName = "??.???.????";
    public String appVersion = "???";
	
    ////////////////////////////////////////////////////////////
    //      Lua Implementation
    ////////////////////////////////////////////////////////////

    // Callback for when a sign-in check or attempt is finished
    public native static void NDKisLoginCB(int success);

	/**
	 * Answers a native sign-in query with 1 or 0 from the connection state as it is when the
	 * queued Runnable runs on the GL thread; the parameters are ignored.
	 */
	public void NDKislogin(JSONObject prms){
    	logDebug("NDKislogin called");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
            	if( isSignedIn() == true){
                	logDebug("NDKislogin 1 called");
                    NDKisLoginCB(1);
                } else {
                	logDebug("NDKislogin 0 called");
                    NDKisLoginCB(0);
                }
            }
        });
    }
 
	/**
	 * Native entry for sign-in; the parameters are ignored and the answer arrives asynchronously
	 * through NDKisLoginCB.
	 */
	public void NDKlogin(JSONObject prms) {
		logDebug("NDKlogin called");
        onSignInButtonClicked();
	}
	
	/**
	 * JSON keys that NDKupdateLeaderboard reads the leaderboard id and the score from.
	 */
	public static String EASYNDK_DIC_UPDATELEADERBOARD_ID = "NDKupdateLeaderboard_id";
	public static String EASYNDK_DIC_UPDATELEADERBOARD_SCORE = "NDKupdateLeaderboard_score";

	public void NDKshowLeaderboard(JSONObject prms){
		logDebug("NDKshowLeaderboard called");
		onShowLeaderboardsRequested();
	}
	
	/**
	 * Reads both keys as strings and submits only when both were found. A missing key throws
	 * JSONException, which is printed and leaves that value null, so nothing is submitted.
	 * Example: id "board" with score "150" submits 150; a score that is not a decimal integer
	 * makes Integer.parseInt throw NumberFormatException, which is not caught here.
	 */
	public void NDKupdateLeaderboard(JSONObject prms) {
		logDebug("NDKupdateLeaderboard called");
		String leaderboardid = null;
		String score = null;

		try {
			leaderboardid = prms.getString(EASYNDK_DIC_UPDATELEADERBOARD_ID);
			score = prms.getString(EASYNDK_DIC_UPDATELEADERBOARD_SCORE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		    	
		logDebug("leaderboardid =" + leaderboardid);
		logDebug("score =" + score);

		if(leaderboardid != null && score != null){
			updateLeaderboards(leaderboardid, Integer.parseInt(score));
		}		
	}

	/**
	 * Tries the store app's market link first, then the same package's store page in a browser,
	 * and finally shows a toast when neither intent has a handler. The package name comes from
	 * appPackageName, so a failed lookup in onCreate sends its placeholder instead.
	 */
	public void btnRateAppOnClick() {
		logDebug("btnRateAppOnClick()");
		Intent myIntent = new Intent(Intent.ACTION_VIEW);
		myIntent.setData(Uri.parse("market://details?id=" + this.appPackageName));
		if(MyStartActivity(myIntent) == false)
		{
	        //user does not have the market app
			myIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + this.appPackageName));
			if(MyStartActivity(myIntent) == false)
			{
		        //user does not have a page to open browser
		        Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void NDKrateapp(JSONObject prms) {
    	logDebug("NDKrateapp called");
        btnRateAppOnClick();
	}
	
	// In-app Billing
	public static final String SKU_PREMIUM = "iab_purchase";
    /**
     * Public key handed to IabHelper when billing is set up in initialiseBilling.
     */
    public static String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkNWTE4lGLln+9WgT0bydTk0Xi9uGFf9Cw/CR2W6bzvWVZ65pHrJfsLUR5gqAh6/k6lVwtUIYGzKOxd4f8J+KX54/jz55IrQuf5VEyuaFHhxGC2B0z+Eou7W6TjSyjEEgo4Od+b9oWqQ6UsjPtiUich8jKDOTWyBn7zjySyxm0aeYjofyN6A5X90j/RckxYWY87Ju23HOh9vXL5IujEO/HSlJEsUyGm3I9g3UBLogYTHZVCp+MlV9fjkuEB/tsV2aNp9k0hVS6Lgin/Kyk1VHTAtme8kZChcFl5buv+phvVeI0nd7Ki/IkpmDRDnoiZZBlpTx0Ya1nW9f/uUafE3BAQIDAQAB";
    
    // Callback for when a purchase is finished
    public native static void JAVAmenuPurchaseCallback(int success);
   
    // Callback for when a restore is finished
    public native static void JAVAmenuRestoreCallback(int success);
  
    // Callback for when build JAVABuildVersionCallback
    public native static void JAVABuildVersionCallback(String buildVersion);
    
	/**
	 * Remembers whether the last billing request from native code was a restore;
	 * NDKiabAlreadyOwnItem reads it to decide on the dialog. Being static, it is shared by every
	 * instance of this activity.
	 */
	private static boolean brestore = false;
	/**
	 * Purchase and restore run the same purchase flow and differ only in brestore, which is set
	 * before onIABpurchase so the already-owned branch sees the right value.
	 */
	public void NDKiabPurchase(JSONObject prms) {
    	logDebug("NDKiabPurchase called");
    	brestore = false;
		onIABpurchase();
	}
    
	public void NDKiabRestore(JSONObject prms) {
    	logDebug("NDKiabRestore called");
		brestore = true;
		onIABpurchase();
	}
    
	/**
	 * Shows the already-purchased dialog for a purchase request and stays silent for a restore,
	 * where owning the item is the expected outcome.
	 */
	public void NDKiabAlreadyOwnItem() {
    	logDebug("NDKiabAlreadyOwnItem called");
    	if(brestore == false){
			BaseGameUtils.makeSimpleDialog(this, getString(R.string.already_purchased)).show();
    	}
	}
   
	/**
	 * Shows the restore confirmation dialog when native code asks for it; the parameters are
	 * ignored.
	 */
	public void NDKiabRestoreOK(JSONObject prms) {
    	logDebug("NDKiabRestoreOK called");
		BaseGameUtils.makeSimpleDialog(this, getString(R.string.restore_ok)).show();
	}
	
	/**
	 * Launches the purchase flow for SKU_PREMIUM under RC_REQUEST and does nothing when the helper
	 * is null. The listener maps results to native callbacks, called directly rather than through
	 * queueEvent: response 7 runs the already-owned handler and then reports a restore with 1, a
	 * successful purchase of SKU_PREMIUM reports a purchase with 1, and every other outcome sends
	 * no callback.
	 */
	public void onIABpurchase() {
		logDebug("buySelectorWithData called");

		if(mHelper != null)
		{
			logDebug("launchPurchaseFlow called");
			final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
    	         public void onIabPurchaseFinished(IabResult result, Purchase purchase)
    	         {
    	        	 logDebug("mPurchaseFinishedListener called");
    	             if (result.isFailure()) {
    	            	 logDebug("Handle error called : " + result.toString());
  	                  	// Item already owned: treat as a restore
  	                  	if (result.getResponse() == 7) {
  	                  		logDebug("JAVAmenuRestoreCallback called");
  	                  		NDKiabAlreadyOwnItem();
  	                  		JAVAmenuRestoreCallback(1);
  	                  	}
    	             } else if (purchase.getSku().equals(SKU_PREMIUM)) {
    	            	 logDebug("Handle purchase called");
    	            	 JAVAmenuPurchaseCallback(1);
    	             }
    	         }
    	     };
		     	 // Fixed developer payload passed along with the purchase request.
		     	 String payload = "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ"; 
			mHelper.launchPurchaseFlow(this, SKU_PREMIUM, RC_REQUEST, mPurchaseFinishedListener, payload);
		}
	}
	
	/**
	 * Sends appVersion to native code on the GL thread; it is copied into a final local at call
	 * time, so it holds whatever the package lookup in onCreate set.
	 */
	public void NDKBuildVersion() {
        final String buildVersionFinal = this.appVersion;

        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
            	JAVABuildVersionCallback(buildVersionFinal);
            }
        });
	}
	
	
    ////////////////////////////////////////////////////////////
    //      Shout Reward Implementation
    ////////////////////////////////////////////////////////////
	
	public native static void NDKRewardCB(int success);
	/**
	 * Common reward path for AdColony, Chartboost and Vungle; it queues NDKRewardCB onto the GL
	 * thread instead of calling native code from the thread the ad callback arrived on.
	 */
	public void NDKRewardRun(int success) {
		logDebug("NDKRewardRun called");

        final int successFinal = success;
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
				NDKRewardCB(successFinal);
            }
        });
	}
	
    ////////////////////////////////////////////////////////////
    //      Shout Interstitial Implementation
	//
	// Point to:
	// Chartboost server (chartboost.com)
	// adcolony server (adcolony.com)
	// Vungle server
	// Admob server
    ////////////////////////////////////////////////////////////
	
	private static boolean mEnableChartboost = true;
	/**
	 * Per-network switches, together with mEnableChartboost above: when one is false, onCreate and
	 * the lifecycle calls skip that network and its show method returns false.
	 */
	private static boolean mEnableAdColony = true;
	private static boolean mEnableVungle = true;
	private static boolean mEnableAdMob = true;
	
	/**
	 * When true, banner and interstitial requests register the emulator and a fixed hashed device
	 * id as test devices.
	 */
	private static boolean mAdMobDebug = false;
	
	private static boolean mEnableLaunchPage = false; // false
	
	/**
	 * Slot numbers for the rotation: AdMob 0, Chartboost 1, AdColony 2, Vungle 3, and MAX_ADS 4 as
	 * the modulus. ADMOB_ADS equals MIN_ADS, so the rotation starts on AdMob, and each value is
	 * derived from the one above, so their order sets the numbers.
	 */
	private static int MIN_ADS = 0;
    private static int ADMOB_ADS = MIN_ADS ;
    private static int CHARTBOOST_ADS = ADMOB_ADS + 1;
    private static int ADCOLONY_ADS = CHARTBOOST_ADS + 1;
    private static int VUNGLE_ADS = ADCOLONY_ADS + 1;
    private static int MAX_ADS = VUNGLE_ADS + 1;
    
	/**
	 * Next slot to try; both show methods read it and then advance it by one modulo MAX_ADS, so
	 * interstitial and reward calls share a single rotation.
	 */
	private int curAds = MIN_ADS;
	
	// CHARTBOOST_ADS
	// Delegate, used to configure Interstitial and More Apps
	protected enum ImpressionType {
		/**
		 * Kinds accepted by showChartboostInterstitial; IN_PLAY falls into its default branch and
		 * shows nothing.
		 */
		INTERSTITIAL,
		REWARDED,
		MORE_APPS,
		IN_PLAY
	};
	/**
	 * Locations with content cached by Chartboost, kept free of duplicates: cache callbacks add a
	 * location once the SDK confirms it holds content, and display callbacks remove it once the
	 * SDK no longer does. One list serves interstitials, More Apps and rewarded video.
	 */
	private ArrayList<String> cachedLocations = new ArrayList<String>();
	/**
	 * Every should-callback returns true, so all requests and displays go ahead; the other
	 * callbacks log, keep cachedLocations current, grant rewards, or preload the rewarded video at
	 * start-up.
	 */
	public ChartboostDelegate delegate = new ChartboostDelegate() {

        /**
         * Called before requesting an interstitial via the Chartboost API server.
         * Return false to abort the request (caching) of the interstitial. This is used to pre-fetch interstitials for
         * a new location currently not in view.
         *
         * @param location The location for the interstitial.
         * @return true if the interstitial should be loaded or false if not.
         */
        @Override
        public boolean shouldRequestInterstitial(String location) {
            logDebug("Should request interstitial at " + location + "?");
            return true;
        }

        /**
         * Called before the interstitial is displayed (animated onscreen) via the Chartboost API.
         * Return false to prevent the interstitial from being displayed.
         *
         * @param location The location for the interstitial.
         * @return true if the interstitial should show or false if it should not show.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            logDebug("Should display interstitial at " + location + "?");
            return true;
        }

        /**
         * Called after an interstitial has been loaded from the Chartboost API servers
         * and cached locally.  Implement to be notified of when an interstitial has been loaded and is ready to
         * be displayed.
         *
         * @param location The location for the interstitial ad.
         */
        @Override
        public void didCacheInterstitial(String location) {
            logDebug("Interstitial cached at " + location);
            if (Chartboost.hasInterstitial(location) && !cachedLocations.contains(location)) {
                cachedLocations.add(location);
            }
        }

        /**
         * Called after an interstitial has attempted to load from the Chartboost API servers
         * but failed.
         *
         * @param location The location for the interstitial.
         * @param error The reason for the failure to load the interstitial via the Chartboost
         * API servers.
         */
        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            logDebug("Interstitial failed to load at " + location + " with error: " + error.name());
        }

        /**
         * Called after the interstitial has been animated off the screen.
         * Implementing this method is optional.
         *
         * @param location The location for the interstitial.
         */
        @Override
        public void didDismissInterstitial(String location) {
            logDebug("Interstitial dismissed at " + location);
        }

        /**
         * Called after the interstitial has been animated off the screen.
         * Implementing this method is optional.
         *
         * @param location The location for the interstitial.
         */
        @Override
        public void didCloseInterstitial(String location) {
            logDebug("Interstitial closed at " + location);
        }

        /**
         * Called after an interstitial has been clicked.
         * Implementing this method is optional.
         *
         * @param location The location for the interstitial.
         */
        @Override
        public void didClickInterstitial(String location) {
            logDebug("Interstitial clicked at " + location);
        }

        /**
         * Called after an interstitial has been displayed on the screen.
         *
         * @param location The location for the interstitial.
         */
        @Override
        public void didDisplayInterstitial(String location) {
            if (cachedLocations.contains(location) && !Chartboost.hasInterstitial(location)) {
                cachedLocations.remove(location);
            }
            logDebug("Interstitial displayed at " + location);
        }

        // MoreApps

        /**
         * Called before requesting an More Apps via the Chartboost API server.
         * Return NO to abort the request (caching) of the More Apps This is used to pre-fetch for new locations that are not in view.
         *
         * @param location The location for the interstitial.
         * @return YES if the More Apps window should be loaded or NO if not.
         */
        @Override
        public boolean shouldRequestMoreApps(String location) {
            logDebug("Should request More Apps at " + location + "?");
            return true;
        }

        /**
         * Called before the More Apps window is displayed (animated onscreen) via the Chartboost API.
         * Return NO to prevent the More Apps window from being displayed.
         *
         * @param location The location for the interstitial.
         * @return YES if the More App should continue to be presented or NO if not.
         */
        @Override
        public boolean shouldDisplayMoreApps(String location) {
            logDebug("Should display More Apps at " + location + "?");
            return true;
        }

        /**
         * Called after an More Apps window has attempted to load from the Chartboost API servers
         * but failed.
         *
         * @param location The location for the More Apps.
         * @param error The reason for the failure to load the More Apps via the Chartboost
         * API servers.
         */
        @Override
        public void didFailToLoadMoreApps(String location, CBError.CBImpressionError error) {
            logDebug("More Apps failed to load at " + location + " with error: " + error.name());
        }

        /**
         * Called after an More Apps has been loaded from the Chartboost API servers
         * and cached locally.  Implement to be notified of when an More Apps has been loaded and is ready to
         * be displayed.
         *
         * @param location The location for the More Apps ad.
         */
        @Override
        public void didCacheMoreApps(String location) {
            logDebug("More Apps cached at " + location);
            if (Chartboost.hasMoreApps(location) && !cachedLocations.contains(location)) {
                cachedLocations.add(location);
            }
        }

        /**
         * Called after the More Apps has been animated off the screen.
         * Implementing this method is optional.
         *
         * @param location The location for the More Apps.
         */
        @Override
        public void didDismissMoreApps(String location) {
            logDebug("More Apps dismissed at " + location);
        }

        /**
         * Called after the More Apps window has been animated off the screen.
         * Implementing this method is optional.
         *
         * @param location The location for the More Apps.
         */
        @Override
        public void didCloseMoreApps(String location) {
            logDebug("More Apps closed at " + location);
        }

        /**
         * Called after the More Apps window has been clicked.
         * Implementing this method is optional.
         *
         * @param location The location for the More Apps.
         */
        @Override
        public void didClickMoreApps(String location) {
            logDebug("More Apps clicked at " + location);
        }

        /**
         * Called after the More Apps has been displayed on the screen.
         *
         * @param location The location for the More Apps.
         */
        @Override
        public void didDisplayMoreApps(String location) {
            if (cachedLocations.contains(location) && !Chartboost.hasMoreApps(location)) {
                cachedLocations.remove(location);
            }
            logDebug("More Apps displayed at " + location);
        }

        /**
         * Called when an appstore link is unable to successfully record the click that was sent to us.
         *
         * @param uri The click or referral URI string.
         * @param error The reason for the failure to record the appstore redirect.
         */
        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            logDebug("Failed to record click " + (uri == null ? "null" : uri) + ", error: " + error.name());
        }

        // RewardedVideo

        /**
         * Called before the RewardedVideo is displayed (animated onscreen) via the Chartboost API.
         * Return NO to prevent the RewardedVideo from being displayed.
         *
         * @param location The location for the RewardedVideo.
         * @return YES If the RewardeVideo should be displayed
         */
        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            logDebug("Should display rewarded video at " + location + "?");
            return true;
        }

        /**
         * Called after an RewardedVideo has been loaded from the Chartboost API servers
         * and cached locally.  Implement to be notified of when an RewardedVideo has been loaded and is ready to
         * be displayed.
         *
         * @param location The location for the RewardedVideo ad.
         */
        @Override
        public void didCacheRewardedVideo(String location) {
            if (Chartboost.hasRewardedVideo(location) && !cachedLocations.contains(location)) {
                cachedLocations.add(location);
            }
            logDebug("Did cache rewarded video " + location);
        }

        /**
         * Called after an RewardedVideo has attempted to load from the Chartboost API servers
         * but failed.
         *
         * @param location The location for the RewardedVideo.
         * @param error The reason for the failure to load the RewardedVideo via the Chartboost
         * API servers.
         */
        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            logDebug("Rewarded Video failed to load at " + location + " with error: " + error.name());
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            logDebug("Rewarded video dismissed at " + location);
        }

        /**
         * Called after the RewardedVideo has been animated off the screen.
         * Implementing this method is optional.
         *
         * @param location The location for the RewardedVideo.
         */
        @Override
        public void didCloseRewardedVideo(String location) {
            logDebug("Rewarded video closed at " + location);
        }

        /**
         * Called after the RewardedVideo has been clicked.
         * Implementing this method is optional.
         *
         * @param location The location for the RewardedVideo.
         */
        @Override
        public void didClickRewardedVideo(String location) {
            logDebug("Rewarded video clicked at " + location);
        }

        /**
         * Called after a video has completed and the user should be rewarded.
         * Implementing this method is optional.
         *
         * @param location The location for the RewardedVideo.
         * @param reward reward number of your items
         */
        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            logDebug("Rewarded video completed at " + location + "for reward: " + reward);
            // Only a reward of exactly 1 is passed on, as NDKRewardRun(1); any other amount is
            // logged and dropped.
            if(reward==1){
				NDKRewardRun(1);
            }
        }

        /**
         * Called after the RewardedVideo has been displayed on the screen.
         * Implementing this method is optional.
         *
         * @param location The location for the RewardedVideo.
         */
        @Override
        public void didDisplayRewardedVideo(String location) {
            if (cachedLocations.contains(location) && !Chartboost.hasRewardedVideo(location)) {
                cachedLocations.remove(location);
            }
            logDebug("Rewarded video displayed at " + location);
        }

        /**
         * Called Right before displaying the RewardedVideo view
         * Implementing this method is optional.
         *
         * @param location The location for the RewardedVideo.
         */
        @Override
        public void willDisplayVideo(String location) {
            logDebug("Will display rewarded video at " + location);
        }

        // InPlay

        /**
         * Called after an InPlay has been loaded from the Chartboost API servers
         * and cached locally.  Implement to be notified of when an InPlay has been loaded and is ready to
         * be displayed.
         *
         * @param location The location for the InPlay ad.
         */
        @Override
        public void didCacheInPlay(String location) {
            logDebug("In Play loaded at " + location);
        }

        /**
         * Called after an InPlay has attempted to load from the Chartboost API servers
         * but failed.
         *
         * @param location The location for the InPlay.
         * @param error The reason for the failure to load the InPlay via the Chartboost
         * API servers.
         */
        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {
            logDebug("In play failed to load at " + location + ", with error: " + error);
        }

        @Override
        public void didInitialize() {
            logDebug("Chartboost SDK is initialized and ready!");
            // Preloads a rewarded video at "Game Over", the location NDKshowReward asks for, as
            // soon as the SDK is ready.
            Chartboost.cacheRewardedVideo("Game Over");
        }
    };
    
    
	/**
	 * Shows one interstitial from the network in the current slot, falling back to a loaded AdMob
	 * interstitial when that network has nothing, then advances the slot whether or not anything
	 * was shown. Example: with curAds 1 and no Chartboost interstitial cached at "Default", the
	 * AdMob ad is shown if loaded and curAds becomes 2. The parameters are ignored.
	 */
	public void NDKshowInterstitial(JSONObject prms) {
		logDebug("NDKshowInterstitial -- start, curAds=" + curAds);

		boolean bshow = false;
		if(curAds == CHARTBOOST_ADS){
			bshow = showChartboostInterstitial(ImpressionType.INTERSTITIAL, "Default");
			if(bshow != true){
		        // Show a loaded Interstitial
				if(mInterstitialAd != null){
			    	if(mInterstitialAd.isLoaded()) {
			    		mInterstitialAd.show();
			    	}				
				}
			}
		}else if(curAds == ADCOLONY_ADS){
			// Here bshow holds the negated AdColony result, so the AdMob fallback runs when
			// AdColony showed nothing, and the closing log reports false when AdColony did show.
			bshow = !showAdColonyInterstitial();
			if(bshow == true){
				if(mInterstitialAd != null){
			    	if(mInterstitialAd.isLoaded()) {
			    		mInterstitialAd.show();
			    	}				
				}
			}
		}else if(curAds == VUNGLE_ADS){
			bshow = showVungleInterstitial();
			if(bshow != true){
		        // Show a loaded Interstitial
				if(mInterstitialAd != null){
			    	if(mInterstitialAd.isLoaded()) {
			    		mInterstitialAd.show();
			    	}				
				}
			}
		}else if(curAds == ADMOB_ADS){
			if(mInterstitialAd != null){
		    	if(mInterstitialAd.isLoaded()) {
		    		mInterstitialAd.show();
		    	}				
			}			
		}

		logDebug("NDKshowInterstitial -- end, bshow =" + bshow);
		// Example: from slot 3, (3 + 1) % 4 gives 0, wrapping back to AdMob.
		curAds = (curAds + 1) % MAX_ADS;
	}
	
	/**
	 * Tries rewarded sources in an order set by the slot and stops at the first that shows: slots
	 * 0 and 1 try Chartboost, Vungle, AdColony; slot 2 tries AdColony, Chartboost, Vungle; slot 3
	 * tries Vungle, AdColony, Chartboost. AdMob is not used here, and the reward arrives later
	 * through the network's own callback and NDKRewardRun.
	 */
	public void NDKshowReward(JSONObject prms) {
		logDebug("NDKshowReward -- start, curAds=" + curAds);

		boolean bshow = false;
		if(curAds == CHARTBOOST_ADS || curAds == ADMOB_ADS){
			bshow = showChartboostInterstitial(ImpressionType.REWARDED, "Game Over");
			if(bshow != true){
				bshow = showVungleInterstitial();
				if(bshow != true){
					bshow = showAdColonyInterstitial();
				}
			}
		}else if(curAds == ADCOLONY_ADS){
			// As in NDKshowInterstitial, bshow starts as the negated AdColony result, so the
			// Chartboost and Vungle fallbacks run only when AdColony showed nothing. Example: with
			// curAds 2 and an AdColony ad held, it shows, bshow is false, no fallback runs, and
			// curAds becomes 3.
			bshow = !showAdColonyInterstitial();
			if(bshow == true){
				bshow = showChartboostInterstitial(ImpressionType.REWARDED, "Game Over");
				if(bshow != true){
					bshow = showVungleInterstitial();
				}
			}
		}else if(curAds == VUNGLE_ADS){
			bshow = showVungleInterstitial();
			if(bshow != true){
				bshow = showAdColonyInterstitial();
				if(bshow != true){
					bshow = showChartboostInterstitial(ImpressionType.REWARDED, "Game Over");
				}
			}
		}

		logDebug("NDKshowReward -- end, bshow =" + bshow);

		curAds = (curAds + 1) % MAX_ADS;
		
	}
	
    ////////////////////////////////////////////////////////////
    //      Vungle Interstitial Implementation
    ////////////////////////////////////////////////////////////
	final VunglePub vunglePub = VunglePub.getInstance();
	
	/**
	 * A view reported as successful calls NDKRewardRun(1). Vungle is also used by
	 * NDKshowInterstitial and this listener does not tell the two uses apart, so a successful
	 * interstitial view reaches the reward callback as well.
	 */
	private final EventListener vungleListener = new EventListener(){
		
		 @Override
		 @Deprecated
		 public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		        // Deprecated callback, left empty.
		 }
		 
		 @Override
		 public void onAdStart(){
			 logDebug("vungleListener, onAdStart");
		 }
		 
		 @Override
		 public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked){
			 logDebug("vungleListener, onAdEnd, wasSuccessfulView=" + wasSuccessfulView + ", wasCallToActionClicked=" + wasCallToActionClicked);

			 if(wasSuccessfulView == true){
				NDKRewardRun(1);
			}			 
		 }
		 
		 @Override
		 public void onAdPlayableChanged(boolean isAdPlayable){
			 logDebug("vungleListener, onAdPlayableChanged");
		 }
		 
		 @Override
		 public void onAdUnavailable(String reason){
			 logDebug("vungleListener, onAdUnavailable");
		 }
	};
	
    ////////////////////////////////////////////////////////////
    //      AdColony Pre-Cache Ad Implementation
    ////////////////////////////////////////////////////////////
	
	private AdColonyInterstitial adAdColony = null;
	
	/**
	 * Keeps adAdColony holding the latest filled ad: a fill stores it, expiry clears it and
	 * requests a replacement at once, and an unfilled request leaves the field unchanged until
	 * onResume asks again.
	 */
	private final AdColonyInterstitialListener adcolonyListener = new AdColonyInterstitialListener() {

		@Override
	    public void onRequestFilled(AdColonyInterstitial ad) {
	      adAdColony = ad;
			logDebug("onRequestFilled");
	    }
		
		@Override
	    public void onOpened(AdColonyInterstitial ad) {
			logDebug("onOpened");
		}
		
		@Override
	    public void onExpiring(AdColonyInterstitial ad) {
			logDebug("onExpiring");
	      adAdColony = null;
	      AdColony.requestInterstitial(getResources().getString(R.string.adcolonyReward), adcolonyListener);
	    }
        
		@Override
	    public void onRequestNotFilled( AdColonyZone zone ) {
			logDebug("onRequestNotFilled");
	    }
	  };
	  
    ////////////////////////////////////////////////////////////
    //      Admob Interstitial Implementation
    ////////////////////////////////////////////////////////////
	
	private AdView mAdView = null;
	/**
	 * Created in onCreate only when AdMob is enabled, which is why each fallback checks it for
	 * null first.
	 */
	private InterstitialAd mInterstitialAd = null;
	
	// AD MOB
	public void NDKshowBanner(JSONObject prms) {
		// Replaces any current banner: NDKhideBanner removes and destroys the old one first, then
		// a smart banner is created, wrapped in a new RelativeLayout added to mFrameLayout, which
		// comes from Cocos2dxActivity, aligned to the top and centred, and loaded.
		logDebug("NDKshowBanner");
	    // Create an ad.
		
		NDKhideBanner(null);
		
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		mAdView.setAdListener(new AdListener() {
		    @Override
		    public void onAdOpened() {
		    }
		});

		
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest;
		// Debug requests register the emulator and a fixed hashed device id as test devices.
		if(mAdMobDebug != true)
		{
			adRequest = new AdRequest.Builder().build();
		}else{
			adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("49116D93A416BCDF724F285453A0CE8B")
			.build();
			
		}

		// Start loading the ad in the background.
		RelativeLayout relativeLayout = new RelativeLayout(this);
		mFrameLayout.addView(relativeLayout);
		RelativeLayout.LayoutParams adViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		relativeLayout.addView(mAdView, adViewParams);
		mAdView.loadAd(adRequest);
		
		// The later setBackgroundColor call overrides this black one, leaving the banner
		// background fully transparent.
		mAdView.setBackgroundColor(0xff000000);

		int debugColor = 0x00000000;
		mAdView.setBackgroundColor(debugColor);

	}
	
	/**
	 * Does nothing when no banner exists, which lets NDKshowBanner call it unconditionally;
	 * otherwise the banner is hidden, removed from its parent, destroyed and the field cleared so
	 * the lifecycle calls skip it.
	 */
	public void NDKhideBanner(JSONObject prms) {
		logDebug("NDKhideBanner");
		if(mAdView != null){
			mAdView.setVisibility(View.INVISIBLE);
			((ViewGroup)mAdView.getParent()).removeView(mAdView);
			mAdView.destroy();
			mAdView = null;
		}
	}
	
	
	/**
	 * Loads the next AdMob interstitial, at start-up and after each close; a null ad means AdMob
	 * is disabled and nothing is requested.
	 */
	private void requestNewInterstitial() {
		if(mInterstitialAd != null) {
			AdRequest adRequest;
			if(mAdMobDebug != true)
			{
				adRequest = new AdRequest.Builder().build();
			}else{
				adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("49116D93A416BCDF724F285453A0CE8B")
				.build();				
			}		
			mInterstitialAd.loadAd(adRequest);
		}
	}

    /**
     * Returns true only when Vungle is enabled and reports a playable ad, which it then plays.
     */
    public boolean showVungleInterstitial() {
		logDebug("showVungleInterstitial");
    	boolean bres = false;

    	if(mEnableVungle == true){
	    	if(vunglePub.isAdPlayable() == true){
				logDebug("showVungleInterstitial, hasInterstitial");

				vunglePub.playAd();
				bres = true;
			}
    	}
    	
    	return bres;
    }
	
	/**
	 * Returns true when AdColony is enabled, an ad is held and its show() reports success. The
	 * held ad is not cleared here; onResume requests a new one once it has expired.
	 */
	public boolean showAdColonyInterstitial() {
		logDebug("showAdColonyInterstitial");
    	boolean bres = false;

    	if(mEnableAdColony == true){
	    	if( adAdColony != null && adAdColony.show() ){
				logDebug("showAdColonyInterstitial, hasInterstitial");
				bres = true;
			}
    	}
    	
    	return bres;
    }
	
    /**
     * Shows Chartboost content at the given location and reports whether it did. Interstitials and
     * rewarded videos are shown only when already cached; More Apps is shown without a cache check
     * and still reports false, and IN_PLAY reports false.
     */
    public boolean showChartboostInterstitial(ImpressionType impressionType, String location) {
		logDebug("showChartboost, impressionType=" + impressionType + ", location=" + location);
    	boolean bres = false;

    	if(mEnableChartboost == true){
	        switch (impressionType) {
	            case INTERSTITIAL:
	            	if(Chartboost.hasInterstitial(location)){
	    				logDebug("showChartboost, hasInterstitial");
	            		Chartboost.showInterstitial(location);
	            		bres = true;
	            	}
	                break;
	            case REWARDED:
	            	if(Chartboost.hasRewardedVideo(location)){
	            		Chartboost.showRewardedVideo(location);
	            		bres = true;
	            	}
	                break;
	            case MORE_APPS:
	            	Chartboost.showMoreApps(location);
	                break;
	            default:
	                break;
	        }
    	}
    	
    	return bres;
    }
}
