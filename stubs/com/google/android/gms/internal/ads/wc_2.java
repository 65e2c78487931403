package com.google.android.gms.internal.ads;

/** Stand-in for the Firebase Analytics / measurement SDK internals (wc_2); plain: no network, no stored data of its own. */
public class wc_2 extends android.content.BroadcastReceiver {
    public Object b_2;
    @Override public void onReceive(android.content.Context context, android.content.Intent intent) {}
    public wc_2() {}
    public wc_2(Object... args) {}
}
