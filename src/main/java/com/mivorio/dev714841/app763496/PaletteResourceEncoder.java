package com.mivorio.dev714841.app763496;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a palette preceded by a zero byte that marks it as serialized.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.f<android.support.v7.d.b> {

    /**
     * Writes the body after the marker byte; its result is returned unchanged.
     */
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    /**
     * Writes the marker byte and then the palette from the given resource to the given {@link OutputStream}.
     *
     * @param data the resource containing the palette.
     * @param os the {@link OutputStream} to write to.
     * @return true if encoding succeeded, false otherwise.
     */
    @SuppressWarnings("WeakerAccess")
    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> data, OutputStream os) {
        try {
            // The marker must come first. PaletteResourceDecoder peeks for it to choose the
            // serialized path over bitmap decoding.
            os.write(0);
            return paletteEncoder.a(data, os);
        } catch (IOException e) {
            // An IOException from the marker or from paletteEncoder is reported as false, not
            // thrown.
            return false;
        }
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean a(com.bumptech.glide.load.b.l<android.support.v7.d.b> data,
                          OutputStream os)
    {
        return encodePalette(data, os);
    }
}
