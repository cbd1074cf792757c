package com.mivorio.dev714841.app763496;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(f_2 builder) {
        // Prefers ARGB_8888 decoding: 4 bytes per pixel, with full colour and alpha.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
