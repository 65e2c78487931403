/*
 * Holds four float edges and an extra value, plus x and y offsets that can be changed and start at
 * zero.
 */
package app.listeners;

public final class FloatBox {
	public float offsetX = 0.0f;
	public float offsetY = 0.0f;
	public final float left;
	public final float top;
	public final float right;
	public final float bottom;
	public final float extra;


	public FloatBox(float left,float top, float right, float bottom, float extra){
		this.left=left;
		this.top=top;
		this.right=right;
		this.bottom=bottom;
		this.extra=extra;
	}
	public FloatBox(float left,float top, float right, float bottom){
		this.left=left;
		this.top=top;
		this.right=right;
		this.bottom=bottom;
		// The four-argument form sets extra to -1.
		extra=-1;
	}
}
