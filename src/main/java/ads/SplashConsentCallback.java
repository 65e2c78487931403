/*
 * Callback whose only action is to call proceed on the SplashActivity it was created with.
 */
package ads;

import com.video.fxsuper.SplashActivity;

import u7.a_2;

public final class SplashConsentCallback implements a_2 {
    public final SplashActivity activity;

    public SplashConsentCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void a() {
        int i = SplashActivity.SPLASH_DELAY_STATE;
        this.activity.proceed();
    }
}
