package com.mivorio.dev651460.app711786;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements a {

	/**
	 * Sets only the decode format on the builder; everything else keeps the library defaults.
	 */
	@Override
	public final void a(f_2 builder) {
		// Prefer full-colour bitmap decoding
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}

}
