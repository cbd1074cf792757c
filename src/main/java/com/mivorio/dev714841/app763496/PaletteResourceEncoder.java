package com.mivorio.dev714841.app763496;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes a palette preceded by a zero byte that marks it as serialized.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> {

    /**
     * Writes the body after the marker byte; its result is returned unchanged.
     */
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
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
    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data, OutputStream os) {
        try {
            // The marker must come first. PaletteResourceDecoder peeks for it to choose the
            // serialized path over bitmap decoding.
            os.write(0);
            return paletteEncoder.encode(data, os);
        } catch (IOException e) {
            // An IOException from the marker or from paletteEncoder is reported as false, not
            // thrown.
            return false;
        }
    }

    @Override
    public final String getId() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    @Override
    public final boolean encode(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> data,
                          OutputStream os)
    {
        return encodePalette(data, os);
    }
}
