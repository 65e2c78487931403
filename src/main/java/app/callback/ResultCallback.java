/*
 * Declares a single callback that receives a CallbackResult.
 */
package app.callback;

public interface ResultCallback {

  public void onResult(callback.CallbackResult obj);

}
