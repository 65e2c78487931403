/*
 * Callbacks that move the splash screen on. One override calls proceed at once. The other creates
 * a SplashConsentCallback, which also calls proceed, and either runs it immediately or gives it to
 * both listeners of a form load, built from providers taken from the component returned by l6.b.c.
 */
package ads;

import com.video.fxsuper.SplashActivity;

import d5.o_2;

import k9.x0_2;

import l6.i0_2;
import l6.j;
import l6.k;
import l6.k0_2;
import l6.n0_2;
import l6.o0_2;
import l6.v_2;

import app.dialogs.l_2;

public final class SplashLoadCallback implements u7.c_2, u7.b {
    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void e() {
        int i = SplashActivity.SPLASH_DELAY_STATE;
        this.activity.proceed();
    }

    @Override
    public void l() {
        int i = SplashActivity.SPLASH_DELAY_STATE;
        SplashActivity splashActivity = this.activity;
        SplashConsentCallback splashConsentCallback = new SplashConsentCallback(splashActivity);
        // When the value obtained through the component's A provider is true, the form step is
        // skipped and the splash proceeds at once.
        if (((o0_2) ((i0_2) l6.b.c(splashActivity).A).a()).a()) {
            splashConsentCallback.a();
            return;
        }
        // Build the consent form and load it
        j formManager = (j) ((i0_2) l6.b.c(splashActivity).y).a();
        v_2.a();
        x2.c_2 successListener = new x2.c_2(13, splashActivity, splashConsentCallback);
        l_2 failureListener = new l_2(22, splashConsentCallback);
        formManager.getClass();
        v_2.a();
        k form = (k) formManager.c.get();
        // An empty formManager.c ends here: the failure listener is given an error built with code
        // 3, and no provider graph is built.
        if (form == null) {
            failureListener.f(new n0_2(3, "No available form can be built.").a());
            return;
        }
        l_2 builder = (l_2) formManager.a.a();
        builder.getClass();
        l6.b component = (l6.b) builder.v;
        k0_2 applicationProvider = (k0_2) component.v;
        i0_2 provider = i0_2.b(new l_2(23, applicationProvider));
        k0_2 formProvider = new k0_2(0, form);
        // delegate is created empty and passed into innerFactory before result exists; it is
        // filled with result afterwards, letting the graph refer back to its own outermost
        // provider.
        x0_2 delegate = new x0_2(6);
        k0_2 applicationProvider2 = (k0_2) component.v;
        i0_2 zProvider = (i0_2) component.z;
        l6.d_2 bProvider = (l6.d_2) component.B;
        i0_2 wProvider = (i0_2) component.w;
        o_2 innerFactory = new o_2(applicationProvider2, provider, zProvider, bProvider, delegate, wProvider, 4);
        x2.e_2 holder = new x2.e_2(provider, innerFactory, 12, false);
        i0_2 xProvider = (i0_2) component.x;
        i0_2 result = i0_2.b(new o_2(applicationProvider2, xProvider, provider, wProvider, formProvider, holder, 3));
        // delegate.v must still be unset at this point; a second fill throws
        // IllegalStateException.
        if ((i0_2) delegate.v != null) {
            throw new IllegalStateException();
        }
        delegate.v = result;
        ((l6.i_2) delegate.a()).b(successListener, failureListener);
    }
}
