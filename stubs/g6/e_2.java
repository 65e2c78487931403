// Stand-in for the User Messaging Platform (consent SDK)'s internal consent-form factory type
// (invented/minified name); it only types the kind 26 constructor's argument. Nothing is fetched.
package g6;

public class e_2 {
}
