/*
 * Acts as the process-wide Application: onCreate stores this instance in static fields, builds two
 * Volley request queues, then starts crash reporting, fonts, tag manager, image loading, Branch
 * and Appboy, and the engagement SDK only when its flag is on. Device language is mapped to one of
 * four stored codes, on background threads except in checkSystemLanguage. A lifecycle callback
 * counts started activities and opens an analytics session when the app comes to the foreground.
 * The static getters return null until onCreate runs, and the lazy queue builders read
 * getContext(), so they depend on appContext being set first.
 */
package com.zalmefen.hfwentertainer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.engagement.EngagementSdk;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.zalmefen.connect.analyticshandlers.AnalyticsEventHandler;
import com.zalmefen.connect.appboy.AppBoyController;
import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.LoginUserInfo;
import com.zalmefen.connect.comunicationutils.CustomHurlStack;
import com.zalmefen.connect.gamification.controller.gtm.GTMController;
import com.zalmefen.connect.utils.AppPreferences;
import com.zalmefen.connect.utils.CLibController;
import com.zalmefen.connect.utils.TLSSocketFactory;
import com.zalmefen.connect.utils.TypefaceUtil;
import com.zalmefen.connect.utils.UILImageDecoder;
import com.zalmefen.connect.wlutils.WLAppConfigurations;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

public class AppClass extends Application {
  /**
   * Set once in onCreate and never cleared, so getInstance and getContext return null before that.
   */
  private static AppClass appClassInstance;
  private static Context  appContext;
  /**
   * This queue's HTTP stack uses the socket factory from pinnedSSLSocketFactory, while the non-SSL
   * queue below uses Volley's default stack.
   */
  private static RequestQueue volleyRequestQueue;
  private static RequestQueue volleyRequestQueueNonSSLClient;

  private ActivityLifecycleCallbacks activityLifecycleCallbacks;
  /**
   * Counts activities currently between onStart and onStop; only the lifecycle callbacks change
   * it.
   */
  private int currentNoOfActivities = 0;

  /**
   * Forces the app Resources configuration to the zh locale, using setLocale on API 17 and above
   * and the public locale field below that; any exception is printed and ignored.
   */
  private static void changeLocaleToZH() {
    try {
      Resources res = getContext().getResources();
      DisplayMetrics dm = res.getDisplayMetrics();
      Configuration conf = res.getConfiguration();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        conf.setLocale(new Locale("zh"));
      } else {
        conf.locale = new Locale("zh");
      }
      res.updateConfiguration(conf, dm);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Maps the default locale's language code by substring match, checked in order: el, ar, then cn
   * or zh (stored as cn), else en, so fr is stored as en. It runs on the caller's thread and,
   * unlike setLanguage, never changes the Resources locale.
   */
  public static void checkSystemLanguage() {
    String language = Locale.getDefault().getLanguage();
    if (language.contains("el")) {
      AppPreferences.setSystemLanguage(getContext(), "el");
    } else if (language.contains("ar")) {
      AppPreferences.setSystemLanguage(getContext(), "ar");
    } else if (language.contains("cn") || language.contains("zh")) {
      AppPreferences.setSystemLanguage(getContext(), "cn");
    } else {
      AppPreferences.setSystemLanguage(getContext(), "en");
    }
  }

  /**
   * Same logic as setLanguageOnStart, on a new thread: before storing the new code it sets the
   * language-change flag to true only when the stored code differs, so stored en with device ar
   * gives true and then stores ar.
   */
  public static void checkSystemLanguageOnMerchantDetail() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          String language = Locale.getDefault().getLanguage();
          if (language.contains("el")) {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("el")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "el");
          } else if (language.contains("ar")) {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("ar")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "ar");
          } else if (language.contains("cn") || language.contains("zh")) {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("cn")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "cn");
            changeLocaleToZH();
          } else {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("en")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "en");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  public static Context getContext() {
    return appContext;
  }

  public static synchronized AppClass getInstance() {
    return appClassInstance;
  }

  /**
   * Builds the pinned queue only if the field is still null; onCreate normally creates it first.
   */
  public static RequestQueue getVolleyRequestQueue() {
    if (volleyRequestQueue == null) {
      setVolleyRequestQues();
    }
    return volleyRequestQueue;
  }

  public static RequestQueue getVolleyRequestQueueNonSSLClient() {
    if (volleyRequestQueueNonSSLClient == null) {
      setVolleyRequestQuesNonSSLClient();
    }
    return volleyRequestQueueNonSSLClient;
  }

  /**
   * Configures the global ImageLoader with 20 worker threads at priority NORM_PRIORITY - 1 (4),
   * first-in-first-out tasks, disk cache files named by MD5 and one size per image in memory; if
   * building the configuration throws, init is skipped and the error printed.
   */
  public static void initImageLoader(Context context) {
    try {
      ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
              .threadPriority(Thread.NORM_PRIORITY - 1)
              .denyCacheImageMultipleSizesInMemory()
              .threadPoolSize(20)
              .discCacheFileNameGenerator(new Md5FileNameGenerator())
              .tasksProcessingOrder(QueueProcessingType.FIFO)
              .imageDecoder(new UILImageDecoder(false))
              .writeDebugLogs()
              .build();
      // Initialize ImageLoader with configuration.
      ImageLoader.getInstance().init(config);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns a new TLSSocketFactory, or null if its construction throws KeyManagementException or
   * NoSuchAlgorithmException; the result goes straight into CustomHurlStack.
   */
  private static SSLSocketFactory pinnedSSLSocketFactory() {
    try {
      return new TLSSocketFactory();

    } catch (KeyManagementException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
    return null;
  }

  private void registerActivityLifecycle() {
    activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      }

      @Override
      public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 opens a session: A starts (1, session), B starts (2), A stops
        // (1) opens nothing, and after B stops (0) the next start opens a new session.
        currentNoOfActivities++;
        if (currentNoOfActivities == 1) {
          AnalyticsEventHandler.onStartSession(appContext);
        }
      }

      @Override
      public void onActivityResumed(Activity activity) {
      }

      @Override
      public void onActivityPaused(Activity activity) {

      }

      @Override
      public void onActivityStopped(Activity activity) {
        // Decrementing on stop rather than on destroy brings the count back to zero whenever no
        // activity is started, so returning from the background calls onStartSession again.
        currentNoOfActivities--;
      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

      }

      @Override
      public void onActivityDestroyed(Activity activity) {
      }
    };
    registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
  }

  /**
   * Stores the mapped code like checkSystemLanguage but on a new thread, and also switches
   * Resources to zh for Chinese; it never touches the language-change flag.
   */
  public static void setLanguage() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          String language = Locale.getDefault().getLanguage();
          if (language.contains("el")) {
            AppPreferences.setSystemLanguage(getContext(), "el");
          } else if (language.contains("ar")) {
            AppPreferences.setSystemLanguage(getContext(), "ar");
          } else if (language.contains("cn") || language.contains("zh")) {
            AppPreferences.setSystemLanguage(getContext(), "cn");
            changeLocaleToZH();
          } else {
            AppPreferences.setSystemLanguage(getContext(), "en");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  /**
   * Called from onCreate, but the work runs on its own thread, so the stored language and change
   * flag may not be updated yet when onCreate returns.
   */
  public static void setLanguageOnStart() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          String language = Locale.getDefault().getLanguage();
          if (language.contains("el")) {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("el")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "el");
          } else if (language.contains("ar")) {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("ar")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "ar");
          } else if (language.contains("cn") || language.contains("zh")) {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("cn")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "cn");
            changeLocaleToZH();
          } else {
            if (AppPreferences.getSystemLanguage(getContext()).equalsIgnoreCase("en")) {
              AppPreferences.setIsLanguageChange(getContext(), false);
            } else {
              AppPreferences.setIsLanguageChange(getContext(), true);
            }
            AppPreferences.setSystemLanguage(getContext(), "en");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  private void setUpFabrics() {
    try {
      // Registers Crashlytics through Fabric with reporting explicitly enabled; a failure is
      // printed so startup continues.
      Fabric.with(this, new Crashlytics.Builder().core(new
              CrashlyticsCore.Builder().disabled(false).build()).build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Replaces four typeface slots with MuseoSans weights: MONOSPACE 300, DEFAULT and SANS_SERIF
   * 500, SERIF 700; any failure is printed and the remaining steps are skipped.
   */
  private void setUpFont() {
    try {
      TypefaceUtil.setDefaultFont(this, "MONOSPACE", "fonts/MuseoSans_300.otf");
      TypefaceUtil.setDefaultFont(this, "DEFAULT", "fonts/MuseoSans_500.otf");
      TypefaceUtil.setDefaultFont(this, "SERIF", "fonts/MuseoSans_700.otf");
      TypefaceUtil.setDefaultFont(this, "SANS_SERIF", "fonts/MuseoSans_500.otf");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void setVolleyRequestQues() {
    volleyRequestQueue = Volley.newRequestQueue(getContext(), new CustomHurlStack(null, pinnedSSLSocketFactory()));
    // VolleyLog.DEBUG is one global static, so each queue builder turns Volley debug logging off
    // for every queue.
    VolleyLog.DEBUG=false;
  }

  private static void setVolleyRequestQuesNonSSLClient() {
    volleyRequestQueueNonSSLClient = Volley.newRequestQueue(getContext());
    VolleyLog.DEBUG=false;
  }

  private void setupBranchIO() {
    // This flag resolves through a chain of aliases to IS_SSL_PINNING, which is true, so Branch
    // setup runs with the current configuration.
    if (WLAppConfigurations.IS_BRANCH_IO_VIPKEY_ENABLED){
      Branch.getAutoInstance(this);
    }

  }

  public static void updateAnalyticsSession() {
    AnalyticsEventHandler.onUpdateSession(appContext);

  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installing MultiDex right after the base context is attached, before onCreate, lets classes
    // outside the primary dex load during startup.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // These must be set before the queue builders below, which read getContext().
    appContext = this;
    appClassInstance = this;
    setVolleyRequestQues();
    setVolleyRequestQuesNonSSLClient();
    setUpFabrics();
    // IS_HERMES_ENABLED resolves through aliases to IS_HAS_AMAZON_REDIRECTION, which is false, so
    // with the current flags the engagement SDK is not initialized here.
    if (WLAppConfigurations.IS_HERMES_ENABLED) {
      EngagementSdk.sdkInitialize(this, CLibController.getInstance().getMessagingUrl("production"));
    }
    setUpFont();
    GTMController.setupGTM(this);
    initImageLoader(this);
    setLanguageOnStart();
    registerActivityLifecycle();
    setupBranchIO();

    // A stored login user id marks a signed-in user; registration is skipped when the lookup
    // returns the null default.
    if (LoginUserInfo.getValueForKey(this, EntertainerConstants.LOGIN_USER_ID_KEY, null) != null) {
      EntertainerConstants.registerHermesUser();
    }
    AppBoyController.initSdk(this);
  }

  @Override
  public void onTerminate() {
    if (activityLifecycleCallbacks != null) {
      unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }
    super.onTerminate();
  }
}
