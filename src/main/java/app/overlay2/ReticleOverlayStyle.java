/*
 * Resolves the reticle overlay's icons and sizes from a style. The style n and
 * MB_default_reticle_overlay_style go to OverlayView, then each field is read once by index into
 * the attribute array that getAttributes returns. Both typed arrays are then recycled.
 */
package app.overlay2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.obderen.android.gl.R;

import app.codec.AppUtils;
import app.overlay.OverlayView;

public final class ReticleOverlayStyle extends OverlayView {
	public final Drawable cornerIcon;
	public final Drawable edgeIcon;
	public final Drawable centerIcon;
	public final Drawable topIcon;
	public final Drawable bottomIcon;
	public final Drawable leftIcon;
	public final Drawable rightIcon;
	public final Drawable flipIcon;
	public final Drawable closeIcon;
	public final Drawable helpIcon;
	public final int iconSize;
	public final int strokeWidth;
	public final int cornerRadius;

	public ReticleOverlayStyle(final Context context, final int n) {
		super(context, n, R.style.MB_default_reticle_overlay_style);
		// Indexes are positions in AppUtils.cardAttrs, not resource ids, so reordering that array
		// means remapping every index here.
		this.cornerIcon = this.getDrawableAttribute(7);
		this.edgeIcon = this.getDrawableAttribute(9);
		this.centerIcon = this.getDrawableAttribute(8);
		this.topIcon = this.getDrawableAttribute(5);
		this.bottomIcon = this.getDrawableAttribute(12);
		this.leftIcon = this.getDrawableAttribute(11);
		this.rightIcon = this.getDrawableAttribute(2);
		this.flipIcon = this.getDrawableAttribute(1);
		this.closeIcon = this.getDrawableAttribute(0);
		this.helpIcon = this.getDrawableAttribute(3);
		// iconSize is read as a plain integer, while strokeWidth and cornerRadius are read as
		// dimensions.
		this.iconSize = this.getIntAttribute(4);
		this.strokeWidth = this.getDimensionAttribute(6);
		this.cornerRadius = this.getDimensionAttribute(10);
		((TypedArray) this.attributes).recycle();
		((TypedArray) this.defaultAttributes).recycle();
	}

	@Override
	public final int[] getAttributes() {
		return AppUtils.cardAttrs;
	}
}
