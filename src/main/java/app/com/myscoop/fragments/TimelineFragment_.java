package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimelineFragment_ extends TimelineFragment implements BeanHolder, HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

	public static FragmentBuilder_ builder() {
		return new FragmentBuilder_();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		cacheService = CacheService_.getInstance_(getActivity());
		cacheServiceBean = CacheService_.getInstance_(getActivity());
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> beanClass) {
		return (T) beans_.get(beanClass);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (contentView_ == null ) ? null : (T) contentView_.findViewById(id);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init_ registers on whichever notifier is current, so this one is swapped in first and
		// the previous one restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent's view is used when it returns one; otherwise the timeline layout is
		// inflated, not attached, because the fragment manager adds it.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_timeline, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null checks in TimelineFragment on the pager, icons and app bar depend on these
		// fields being cleared here.
		contentView_ = null;
		mTimelineViewPager = null;
		exclusiveIcon = null;
		exclusiveNotificationPoint = null;
		alertIcon = null;
		alertNotificationPoint = null;
		magicIndicator = null;
		appBar = null;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// internalFindViewById returns null until onCreateView has stored contentView_.
		mTimelineViewPager = (ViewPager) hasViews.internalFindViewById(R.id.vpTimeline);
		exclusiveIcon = (ImageView) hasViews.internalFindViewById(R.id.ivExclusive);
		exclusiveNotificationPoint = hasViews.internalFindViewById(R.id.exclusiveNotificationPoint);
		alertIcon = (ImageView) hasViews.internalFindViewById(R.id.ivAlert);
		alertNotificationPoint = hasViews.internalFindViewById(R.id.alertNotificationPoint);
		magicIndicator = (MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator);
		appBar = (AppBarLayout) hasViews.internalFindViewById(R.id.appbar);
		View view_relExclusive = hasViews.internalFindViewById(R.id.relExclusive);
		View view_relAlert = hasViews.internalFindViewById(R.id.relAlert);
		// The handlers are set only for views present in the layout.
		if (view_relExclusive != null) {
			view_relExclusive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					TimelineFragment_.this.onExclusiveClicked();
				}
			});
		}
		if (view_relAlert != null) {
			view_relAlert.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					TimelineFragment_.this.onAlertClicked();
				}
			});
		}
		// Runs last so the pager and indicator fields are bound before initViewPager uses them.
		initViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public <T> void putBean(Class<T> beanClass, T bean) {
		beans_.put(beanClass, bean);
	}

	@Override
	public void showErrorMessage(final ApplicationException e) {
		// The parent's handler runs on the UI thread with no delay, whichever thread reports the
		// error.
		UiThreadExecutor.runTask("", new Runnable() {
			@Override
			public void run() {
				TimelineFragment_.super.showErrorMessage(e);
			}
		}, 0L);
	}

	public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TimelineFragment> {

		@Override
		public TimelineFragment build() {
			// Returns this subclass with the builder's arguments attached, so the wiring above
			// takes effect.
			TimelineFragment_ fragment_ = new TimelineFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
