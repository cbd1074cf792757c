/*
 * A Parcelable with no fields: it writes nothing to the parcel and reports no special contents.
 */
package com.mivorio.dev714841.app763496;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that a pause broadcast carries to InterstitialHelperBase.
 */
public final class AudioItem implements Parcelable
{
	@Override
	public final int describeContents()
	{
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel out, int flags)
	{
	}
}
