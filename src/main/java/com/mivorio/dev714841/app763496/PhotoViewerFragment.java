/*
 * Builds one page from its arguments. It asks the shared image loader for the photo, fills in the
 * title and caption, and sets the caption panel's starting state without animation. The host
 * screen switches captions on every page through setCaptionVisible, which stores the choice in the
 * arguments so that pages made or restored later agree. The panel reference exists only between
 * onCreateView and onDestroyView.
 */
package com.mivorio.dev714841.app763496;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo detail screen: the photo, and its title and caption in a sliding panel.
 * A long press opens the activity's context menu.
 */
public class PhotoViewerFragment extends Fragment
{
	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTIONS_VISIBLE = "captionsVisible";

	/**
	 * Set only by newInstance and not saved with the fragment.
	 */
	private ImageLoader imageLoader;
	private SlidingPanel captionPanel;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, ImageLoader imageLoader)
	{
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
		fragment.setArguments(args);
		fragment.imageLoader = imageLoader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		View view = inflater.inflate(R.layout.photo_viewer, container, false);
		PhotoView photo = view.findViewById(R.id.photo);
		// A fragment restored by the pager was not made through newInstance.
		if (imageLoader == null)
			imageLoader = ImageLoader.getInstance(getActivity());
		String assetPath = args.getString(ASSET_PATH);
		// While a load is outstanding, the tag marks the photo with its path; on a cache hit it is
		// cleared straight away.
		photo.setTag(assetPath);
		BitmapDrawable drawable = imageLoader.loadDrawable(assetPath, new TagCheckingPhotoCallback(photo, assetPath));
		if (drawable != null)
		{
			photo.setImageDrawable(drawable);
			photo.setTag(null);
		}
		// Registering also makes the photo long-clickable, which DetailTest checks.
		registerForContextMenu(photo);
		((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
		((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
		captionPanel = view.findViewById(R.id.caption_panel);
		captionPanel.setBackgroundDrawable(GradientDrawables.getGradientDrawable());
		// No animation here, so a page appears already in its caption state.
		captionPanel.slide(args.getBoolean(CAPTIONS_VISIBLE), false);
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Cleared so that setCaptionVisible on a page whose view is gone only updates the
		// arguments and leaves the detached view alone.
		captionPanel = null;
	}

	/**
	 * Shows or hides the caption panel, sliding it when animate is set. The state is kept in the
	 * arguments, so a page whose view is made later, or restored, starts with it.
	 */
	public void setCaptionVisible(boolean visible, boolean animate)
	{
		// The arguments must be set, as they are for a fragment made through newInstance or
		// restored by the pager.
		getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
		if (captionPanel != null)
			captionPanel.slide(visible, animate);
	}
}
