/*
 * Wires presenters into fragments: each presenter is created from a DataManager taken from the
 * parent AppComponent and handed to the fragment through a BaseFragment members injector for that
 * presenter type. Callers get a Builder from builder(), supply a FragmentModule and an
 * AppComponent, then call build, which checks both and runs initialize once. The inject methods
 * and getActivity only read the fields initialize assigned. The Activity provider is the only
 * scoped one, so getActivity yields one instance per component, while presenters are created anew
 * on each injection.
 */
package com.easemob.education.di.component;

import android.app.Activity;

import com.easemob.education.di.module.FragmentModule;
import com.easemob.education.di.module.FragmentModule_ProvideActivityFactory;
import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.main.CourseTablePresenter;
import com.easemob.education.presenter.main.CourseTablePresenter_Factory;
import com.easemob.education.presenter.main.CourseTagListPresenter;
import com.easemob.education.presenter.main.CourseTagListPresenter_Factory;
import com.easemob.education.presenter.main.HomeFragmentPresenter;
import com.easemob.education.presenter.main.HomeFragmentPresenter_Factory;
import com.easemob.education.presenter.main.LeaveMessagePresenter;
import com.easemob.education.presenter.main.LeaveMessagePresenter_Factory;
import com.easemob.education.presenter.main.OffLineClassPresenter;
import com.easemob.education.presenter.main.OffLineClassPresenter_Factory;
import com.easemob.education.presenter.main.UserFragmentPresenter;
import com.easemob.education.presenter.main.UserFragmentPresenter_Factory;
import com.easemob.education.ui.BaseFragment;
import com.easemob.education.ui.BaseFragment_MembersInjector;
import com.easemob.education.ui.fragment.CourseFragment;
import com.easemob.education.ui.fragment.CourseTagFragment;
import com.easemob.education.ui.fragment.HomeFragment;
import com.easemob.education.ui.fragment.OffLineFragment;
import com.easemob.education.ui.fragment.TabClassPlanFragment;
import com.easemob.education.ui.fragment.TabCourseFragment;
import com.easemob.education.ui.fragment.TabLeaveMessageFragment;
import com.easemob.education.ui.fragment.UserFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in ScopedProvider, so the module is asked for the Activity once and every later get
   * returns that same object.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Adapts AppComponent.getDataManager to a Provider; each get asks the parent component again
   * instead of caching the result.
   */
  private Provider<DataManager> getDataManagerProvider;

  private Provider<CourseTablePresenter> courseTablePresenterProvider;

  /**
   * Injects a CourseTablePresenter into BaseFragment's members; CourseFragment,
   * TabClassPlanFragment and TabCourseFragment all share this one injector.
   */
  private MembersInjector<BaseFragment<CourseTablePresenter>> baseFragmentMembersInjector;

  private MembersInjector<CourseFragment> courseFragmentMembersInjector;

  private Provider<UserFragmentPresenter> userFragmentPresenterProvider;

  /**
   * The numeric suffixes 1 to 5 on the baseFragmentMembersInjector fields keep one BaseFragment
   * injector per presenter type apart; this one supplies UserFragmentPresenter.
   */
  private MembersInjector<BaseFragment<UserFragmentPresenter>> baseFragmentMembersInjector1;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private Provider<HomeFragmentPresenter> homeFragmentPresenterProvider;

  private MembersInjector<BaseFragment<HomeFragmentPresenter>> baseFragmentMembersInjector2;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private Provider<CourseTagListPresenter> courseTagListPresenterProvider;

  private MembersInjector<BaseFragment<CourseTagListPresenter>> baseFragmentMembersInjector3;

  private MembersInjector<CourseTagFragment> courseTagFragmentMembersInjector;

  /**
   * Has no BaseFragment injector of its own type: it reuses the CourseTablePresenter one, as does
   * the next field.
   */
  private MembersInjector<TabClassPlanFragment> tabClassPlanFragmentMembersInjector;

  private MembersInjector<TabCourseFragment> tabCourseFragmentMembersInjector;

  private Provider<LeaveMessagePresenter> leaveMessagePresenterProvider;

  private MembersInjector<BaseFragment<LeaveMessagePresenter>> baseFragmentMembersInjector4;

  private MembersInjector<TabLeaveMessageFragment> tabLeaveMessageFragmentMembersInjector;

  private Provider<OffLineClassPresenter> offLineClassPresenterProvider;

  private MembersInjector<BaseFragment<OffLineClassPresenter>> baseFragmentMembersInjector5;

  private MembersInjector<OffLineFragment> offLineFragmentMembersInjector;

  /**
   * Private so instances come only from Builder.build, which has already checked that both inputs
   * are set.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the current value of fields assigned above
   * it, so moving a line above its dependency would hand that factory a null provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        ScopedProvider.create(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));

    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Read once from the Builder when this adapter is built, so setting a different
          // AppComponent on the Builder later does not affect this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            DataManager provided = appComponent.getDataManager();
            // Rejects a null DataManager from the parent at the moment a presenter asks for it,
            // with a message naming the broken non-null contract.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // No-op members injector: the presenter gets nothing beyond what it is built from, and a fresh
    // DataManager lookup happens on every get.
    this.courseTablePresenterProvider =
        CourseTablePresenter_Factory.create(
            MembersInjectors.<CourseTablePresenter>noOp(), getDataManagerProvider);

    // The no-op supertype injector means nothing above BaseFragment receives injection; only
    // BaseFragment's own members are set from the presenter provider.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment<CourseTablePresenter>>noOp(),
            courseTablePresenterProvider);

    // CourseFragment gets exactly the BaseFragment injection; delegatingTo adds no members of its
    // own.
    this.courseFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.userFragmentPresenterProvider =
        UserFragmentPresenter_Factory.create(
            MembersInjectors.<UserFragmentPresenter>noOp(), getDataManagerProvider);

    this.baseFragmentMembersInjector1 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment<UserFragmentPresenter>>noOp(),
            userFragmentPresenterProvider);

    this.userFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector1);

    this.homeFragmentPresenterProvider =
        HomeFragmentPresenter_Factory.create(
            MembersInjectors.<HomeFragmentPresenter>noOp(), getDataManagerProvider);

    this.baseFragmentMembersInjector2 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment<HomeFragmentPresenter>>noOp(),
            homeFragmentPresenterProvider);

    this.homeFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector2);

    this.courseTagListPresenterProvider =
        CourseTagListPresenter_Factory.create(
            MembersInjectors.<CourseTagListPresenter>noOp(), getDataManagerProvider);

    this.baseFragmentMembersInjector3 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment<CourseTagListPresenter>>noOp(),
            courseTagListPresenterProvider);

    this.courseTagFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector3);

    // TabClassPlanFragment and, below, TabCourseFragment reuse the CourseFragment injector, so
    // each receives its own newly created CourseTablePresenter rather than sharing one.
    this.tabClassPlanFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.tabCourseFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);

    this.leaveMessagePresenterProvider =
        LeaveMessagePresenter_Factory.create(
            MembersInjectors.<LeaveMessagePresenter>noOp(), getDataManagerProvider);

    this.baseFragmentMembersInjector4 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment<LeaveMessagePresenter>>noOp(),
            leaveMessagePresenterProvider);

    this.tabLeaveMessageFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector4);

    this.offLineClassPresenterProvider =
        OffLineClassPresenter_Factory.create(
            MembersInjectors.<OffLineClassPresenter>noOp(), getDataManagerProvider);

    this.baseFragmentMembersInjector5 =
        BaseFragment_MembersInjector.create(
            MembersInjectors.<BaseFragment<OffLineClassPresenter>>noOp(),
            offLineClassPresenterProvider);

    this.offLineFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector5);
  }

  /**
   * The first call runs the FragmentModule's activity provider method; later calls return the
   * cached result for this component's lifetime.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject call sets BaseFragment's members from a newly created presenter, so injecting the
   * same fragment twice replaces the earlier presenter with a new one.
   */
  @Override
  public void inject(CourseFragment fragment) {
    courseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserFragment fragment) {
    userFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CourseTagFragment fragment) {
    courseTagFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TabClassPlanFragment fragment) {
    // Uses the CourseTablePresenter injector, so this fragment's presenter type is
    // CourseTablePresenter, not a plan-specific one.
    tabClassPlanFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TabCourseFragment fragment) {
    tabCourseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TabLeaveMessageFragment fragment) {
    // The only path that builds a LeaveMessagePresenter; the field pair ending in 4 exists just
    // for this call.
    tabLeaveMessageFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OffLineFragment fragment) {
    offLineFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the two required inputs; each setter rejects null at once and build rejects any input
   * left unset, so build never returns a half-configured component.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks run in field order, so with both inputs missing the exception names fragmentModule
     * first.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    /**
     * Returns this for chaining; calling it again overwrites the earlier module without error.
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    /**
     * Supplies the parent whose getDataManager feeds every presenter in this component.
     */
    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
