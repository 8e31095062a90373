/*
 * Builds the object graph that gives each screen activity its presenter. Its one outside input,
 * the data manager, comes from an application-level component handed in through the nested
 * Builder. The constructor wires everything once, in two passes that must run in order, because
 * the first pass creates the data-manager provider that every presenter factory in both passes
 * uses. Each presenter type gets one provider chained to that data-manager provider and one
 * base-activity injector that draws from it. Delegating injectors for the root activity and the
 * concrete activity sit on top, except on the welcome chain, which has no root layer. Each public
 * inject call hands the activity to the head of its chain, so the presenter and the data manager
 * are looked up when injection happens, not when the component is built.
 */
package com.easemob.education.di.component;

import com.easemob.education.MainActivity;
import com.easemob.education.di.module.ActivityModule;
import com.easemob.education.model.DataManager;
import com.easemob.education.presenter.main.AboutPresenter;
import com.easemob.education.presenter.main.AboutPresenter_Factory;
import com.easemob.education.presenter.main.AgreementPresenter;
import com.easemob.education.presenter.main.AgreementPresenter_Factory;
import com.easemob.education.presenter.main.AllCoursePresenter;
import com.easemob.education.presenter.main.AllCoursePresenter_Factory;
import com.easemob.education.presenter.main.BankPresenter;
import com.easemob.education.presenter.main.BankPresenter_Factory;
import com.easemob.education.presenter.main.BecomeTeacherPresenter;
import com.easemob.education.presenter.main.BecomeTeacherPresenter_Factory;
import com.easemob.education.presenter.main.ChatPresenter;
import com.easemob.education.presenter.main.ChatPresenter_Factory;
import com.easemob.education.presenter.main.CourseCalendarPresenter;
import com.easemob.education.presenter.main.CourseCalendarPresenter_Factory;
import com.easemob.education.presenter.main.CourseDetailPresenter;
import com.easemob.education.presenter.main.CourseDetailPresenter_Factory;
import com.easemob.education.presenter.main.CourseSubscibePresenter;
import com.easemob.education.presenter.main.CourseSubscibePresenter_Factory;
import com.easemob.education.presenter.main.DownLoadPresenter;
import com.easemob.education.presenter.main.DownLoadPresenter_Factory;
import com.easemob.education.presenter.main.HistoryCoursePresenter;
import com.easemob.education.presenter.main.HistoryCoursePresenter_Factory;
import com.easemob.education.presenter.main.LearningRemindPresenter;
import com.easemob.education.presenter.main.LearningRemindPresenter_Factory;
import com.easemob.education.presenter.main.LoginPresenter;
import com.easemob.education.presenter.main.LoginPresenter_Factory;
import com.easemob.education.presenter.main.MainPresenter;
import com.easemob.education.presenter.main.MainPresenter_Factory;
import com.easemob.education.presenter.main.MoreTeacherPresenter;
import com.easemob.education.presenter.main.MoreTeacherPresenter_Factory;
import com.easemob.education.presenter.main.MyGiftPresenter;
import com.easemob.education.presenter.main.MyGiftPresenter_Factory;
import com.easemob.education.presenter.main.MyOrderListPresenter;
import com.easemob.education.presenter.main.MyOrderListPresenter_Factory;
import com.easemob.education.presenter.main.NewsPresenter;
import com.easemob.education.presenter.main.NewsPresenter_Factory;
import com.easemob.education.presenter.main.OrderSubmitPresenter;
import com.easemob.education.presenter.main.OrderSubmitPresenter_Factory;
import com.easemob.education.presenter.main.RegistPresenter;
import com.easemob.education.presenter.main.RegistPresenter_Factory;
import com.easemob.education.presenter.main.RoomPresenter;
import com.easemob.education.presenter.main.RoomPresenter_Factory;
import com.easemob.education.presenter.main.SearchPresenter;
import com.easemob.education.presenter.main.SearchPresenter_Factory;
import com.easemob.education.presenter.main.SearchResultPresenter;
import com.easemob.education.presenter.main.SearchResultPresenter_Factory;
import com.easemob.education.presenter.main.SettingPresenter;
import com.easemob.education.presenter.main.SettingPresenter_Factory;
import com.easemob.education.presenter.main.TeacherInfoPresenter;
import com.easemob.education.presenter.main.TeacherInfoPresenter_Factory;
import com.easemob.education.presenter.main.UserInfPresenter;
import com.easemob.education.presenter.main.UserInfPresenter_Factory;
import com.easemob.education.presenter.main.WelcomePresenter;
import com.easemob.education.presenter.main.WelcomePresenter_Factory;
import com.easemob.education.ui.BaseActivity;
import com.easemob.education.ui.BaseActivity_MembersInjector;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.ui.activity.AboutActivity;
import com.easemob.education.ui.activity.AgreementActivity;
import com.easemob.education.ui.activity.BankActivity;
import com.easemob.education.ui.activity.BecomeTeacherActivity;
import com.easemob.education.ui.activity.ChatActivity;
import com.easemob.education.ui.activity.CourseCalendarActivity;
import com.easemob.education.ui.activity.CourseDetailActivity;
import com.easemob.education.ui.activity.CourseSubscibeActivity;
import com.easemob.education.ui.activity.DownloadActivity;
import com.easemob.education.ui.activity.DownloadFileActivity;
import com.easemob.education.ui.activity.HistoryCourseActivity;
import com.easemob.education.ui.activity.LearningRemindActivity;
import com.easemob.education.ui.activity.LoginByMobileActivity;
import com.easemob.education.ui.activity.MoreCourseActivity;
import com.easemob.education.ui.activity.MoreTeacherActivity;
import com.easemob.education.ui.activity.MyGiftActivity;
import com.easemob.education.ui.activity.MyOrderListActivity;
import com.easemob.education.ui.activity.NewsActivity;
import com.easemob.education.ui.activity.OrderSubmitActivity;
import com.easemob.education.ui.activity.RegistActivity;
import com.easemob.education.ui.activity.RoomActivity;
import com.easemob.education.ui.activity.RoomFullScreenActivity;
import com.easemob.education.ui.activity.SearchActivity;
import com.easemob.education.ui.activity.SearchResultActivity;
import com.easemob.education.ui.activity.SettingActivity;
import com.easemob.education.ui.activity.TeacherInfActivity;
import com.easemob.education.ui.activity.UserInfActivity;
import com.easemob.education.ui.activity.WelcomeActivity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Instances exist only through builder(), because the only constructor is private and takes the
 * Builder. Every field below is assigned during construction and afterwards only read by the
 * inject methods, so one built component can serve any number of activities.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Every presenter factory in this class shares this provider. It is the only link from this
   * component to the application component, so changing it changes the data source for all screens
   * at once.
   */
  private Provider<DataManager> getDataManagerProvider;

  /**
   * Feeds only the welcome screen. Unlike every other presenter provider here, it has no
   * root-activity injector layered over its base-activity injector.
   */
  private Provider<WelcomePresenter> welcomePresenterProvider;

  /**
   * Injects the base-activity members of a welcome activity, taking the presenter from
   * welcomePresenterProvider. Later fields repeat this name with suffixes 1 through 26, numbered
   * in the order they are assigned across the two initialize methods.
   */
  private MembersInjector<BaseActivity<WelcomePresenter>> baseActivityMembersInjector;

  /**
   * Points straight at the base-activity injector, so injecting a welcome activity fills only what
   * the base activity declares.
   */
  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private Provider<RegistPresenter> registPresenterProvider;

  private MembersInjector<BaseActivity<RegistPresenter>> baseActivityMembersInjector1;

  /**
   * Root layer of the registration chain; it delegates to baseActivityMembersInjector1 and adds
   * nothing of its own. Because the welcome chain has no root layer, each root suffix runs one
   * below its base suffix: rootActivityMembersInjector pairs with baseActivityMembersInjector1,
   * rootActivityMembersInjector1 with baseActivityMembersInjector2, and so on up to 25 with 26.
   */
  private MembersInjector<RootActivity<RegistPresenter>> rootActivityMembersInjector;

  /**
   * Head of the registration chain and the only field its inject method touches. Traced, a call
   * runs this injector, then rootActivityMembersInjector, then baseActivityMembersInjector1, then
   * registPresenterProvider, then getDataManagerProvider.
   */
  private MembersInjector<RegistActivity> registActivityMembersInjector;

  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<BaseActivity<LoginPresenter>> baseActivityMembersInjector2;

  private MembersInjector<RootActivity<LoginPresenter>> rootActivityMembersInjector1;

  private MembersInjector<LoginByMobileActivity> loginByMobileActivityMembersInjector;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<BaseActivity<SearchPresenter>> baseActivityMembersInjector3;

  private MembersInjector<RootActivity<SearchPresenter>> rootActivityMembersInjector2;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<SearchResultPresenter> searchResultPresenterProvider;

  private MembersInjector<BaseActivity<SearchResultPresenter>> baseActivityMembersInjector4;

  private MembersInjector<RootActivity<SearchResultPresenter>> rootActivityMembersInjector3;

  private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<BaseActivity<MainPresenter>> baseActivityMembersInjector5;

  private MembersInjector<RootActivity<MainPresenter>> rootActivityMembersInjector4;

  /**
   * MainActivity is in a different package from the other screens but follows the same three-level
   * chain, with mainPresenterProvider at the bottom.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<UserInfPresenter> userInfPresenterProvider;

  private MembersInjector<BaseActivity<UserInfPresenter>> baseActivityMembersInjector6;

  private MembersInjector<RootActivity<UserInfPresenter>> rootActivityMembersInjector5;

  private MembersInjector<UserInfActivity> userInfActivityMembersInjector;

  private Provider<HistoryCoursePresenter> historyCoursePresenterProvider;

  private MembersInjector<BaseActivity<HistoryCoursePresenter>> baseActivityMembersInjector7;

  private MembersInjector<RootActivity<HistoryCoursePresenter>> rootActivityMembersInjector6;

  private MembersInjector<HistoryCourseActivity> historyCourseActivityMembersInjector;

  private Provider<MoreTeacherPresenter> moreTeacherPresenterProvider;

  private MembersInjector<BaseActivity<MoreTeacherPresenter>> baseActivityMembersInjector8;

  private MembersInjector<RootActivity<MoreTeacherPresenter>> rootActivityMembersInjector7;

  private MembersInjector<MoreTeacherActivity> moreTeacherActivityMembersInjector;

  private Provider<AllCoursePresenter> allCoursePresenterProvider;

  private MembersInjector<BaseActivity<AllCoursePresenter>> baseActivityMembersInjector9;

  private MembersInjector<RootActivity<AllCoursePresenter>> rootActivityMembersInjector8;

  /**
   * MoreCourseActivity is wired to the chain built on allCoursePresenterProvider, through
   * rootActivityMembersInjector8 and baseActivityMembersInjector9.
   */
  private MembersInjector<MoreCourseActivity> moreCourseActivityMembersInjector;

  private Provider<CourseSubscibePresenter> courseSubscibePresenterProvider;

  private MembersInjector<BaseActivity<CourseSubscibePresenter>> baseActivityMembersInjector10;

  private MembersInjector<RootActivity<CourseSubscibePresenter>> rootActivityMembersInjector9;

  private MembersInjector<CourseSubscibeActivity> courseSubscibeActivityMembersInjector;

  private Provider<OrderSubmitPresenter> orderSubmitPresenterProvider;

  private MembersInjector<BaseActivity<OrderSubmitPresenter>> baseActivityMembersInjector11;

  private MembersInjector<RootActivity<OrderSubmitPresenter>> rootActivityMembersInjector10;

  private MembersInjector<OrderSubmitActivity> orderSubmitActivityMembersInjector;

  private Provider<CourseCalendarPresenter> courseCalendarPresenterProvider;

  private MembersInjector<BaseActivity<CourseCalendarPresenter>> baseActivityMembersInjector12;

  private MembersInjector<RootActivity<CourseCalendarPresenter>> rootActivityMembersInjector11;

  private MembersInjector<CourseCalendarActivity> courseCalendarActivityMembersInjector;

  private Provider<TeacherInfoPresenter> teacherInfoPresenterProvider;

  private MembersInjector<BaseActivity<TeacherInfoPresenter>> baseActivityMembersInjector13;

  private MembersInjector<RootActivity<TeacherInfoPresenter>> rootActivityMembersInjector12;

  /**
   * TeacherInfActivity takes its presenter from teacherInfoPresenterProvider, through
   * rootActivityMembersInjector12.
   */
  private MembersInjector<TeacherInfActivity> teacherInfActivityMembersInjector;

  private Provider<MyOrderListPresenter> myOrderListPresenterProvider;

  private MembersInjector<BaseActivity<MyOrderListPresenter>> baseActivityMembersInjector14;

  private MembersInjector<RootActivity<MyOrderListPresenter>> rootActivityMembersInjector13;

  private MembersInjector<MyOrderListActivity> myOrderListActivityMembersInjector;

  private Provider<CourseDetailPresenter> courseDetailPresenterProvider;

  private MembersInjector<BaseActivity<CourseDetailPresenter>> baseActivityMembersInjector15;

  private MembersInjector<RootActivity<CourseDetailPresenter>> rootActivityMembersInjector14;

  private MembersInjector<CourseDetailActivity> courseDetailActivityMembersInjector;

  private Provider<NewsPresenter> newsPresenterProvider;

  private MembersInjector<BaseActivity<NewsPresenter>> baseActivityMembersInjector16;

  private MembersInjector<RootActivity<NewsPresenter>> rootActivityMembersInjector15;

  private MembersInjector<NewsActivity> newsActivityMembersInjector;

  private Provider<MyGiftPresenter> myGiftPresenterProvider;

  private MembersInjector<BaseActivity<MyGiftPresenter>> baseActivityMembersInjector17;

  private MembersInjector<RootActivity<MyGiftPresenter>> rootActivityMembersInjector16;

  private MembersInjector<MyGiftActivity> myGiftActivityMembersInjector;

  private Provider<BankPresenter> bankPresenterProvider;

  private MembersInjector<BaseActivity<BankPresenter>> baseActivityMembersInjector18;

  private MembersInjector<RootActivity<BankPresenter>> rootActivityMembersInjector17;

  private MembersInjector<BankActivity> bankActivityMembersInjector;

  private Provider<BecomeTeacherPresenter> becomeTeacherPresenterProvider;

  private MembersInjector<BaseActivity<BecomeTeacherPresenter>> baseActivityMembersInjector19;

  private MembersInjector<RootActivity<BecomeTeacherPresenter>> rootActivityMembersInjector18;

  private MembersInjector<BecomeTeacherActivity> becomeTeacherActivityMembersInjector;

  private Provider<AgreementPresenter> agreementPresenterProvider;

  private MembersInjector<BaseActivity<AgreementPresenter>> baseActivityMembersInjector20;

  private MembersInjector<RootActivity<AgreementPresenter>> rootActivityMembersInjector19;

  private MembersInjector<AgreementActivity> agreementActivityMembersInjector;

  private Provider<DownLoadPresenter> downLoadPresenterProvider;

  private MembersInjector<BaseActivity<DownLoadPresenter>> baseActivityMembersInjector21;

  private MembersInjector<RootActivity<DownLoadPresenter>> rootActivityMembersInjector20;

  private MembersInjector<DownloadActivity> downloadActivityMembersInjector;

  /**
   * Has no presenter provider or root injector of its own. DownloadFileActivity shares
   * rootActivityMembersInjector20 with DownloadActivity, so both screens take presenters from
   * downLoadPresenterProvider.
   */
  private MembersInjector<DownloadFileActivity> downloadFileActivityMembersInjector;

  private Provider<AboutPresenter> aboutPresenterProvider;

  private MembersInjector<BaseActivity<AboutPresenter>> baseActivityMembersInjector22;

  private MembersInjector<RootActivity<AboutPresenter>> rootActivityMembersInjector21;

  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<BaseActivity<SettingPresenter>> baseActivityMembersInjector23;

  private MembersInjector<RootActivity<SettingPresenter>> rootActivityMembersInjector22;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  private Provider<RoomPresenter> roomPresenterProvider;

  private MembersInjector<BaseActivity<RoomPresenter>> baseActivityMembersInjector24;

  private MembersInjector<RootActivity<RoomPresenter>> rootActivityMembersInjector23;

  private MembersInjector<RoomActivity> roomActivityMembersInjector;

  /**
   * Shares rootActivityMembersInjector23 with RoomActivity, so the full-screen room activity also
   * takes its presenter from roomPresenterProvider.
   */
  private MembersInjector<RoomFullScreenActivity> roomFullScreenActivityMembersInjector;

  private Provider<ChatPresenter> chatPresenterProvider;

  private MembersInjector<BaseActivity<ChatPresenter>> baseActivityMembersInjector25;

  private MembersInjector<RootActivity<ChatPresenter>> rootActivityMembersInjector24;

  private MembersInjector<ChatActivity> chatActivityMembersInjector;

  private Provider<LearningRemindPresenter> learningRemindPresenterProvider;

  private MembersInjector<BaseActivity<LearningRemindPresenter>> baseActivityMembersInjector26;

  private MembersInjector<RootActivity<LearningRemindPresenter>> rootActivityMembersInjector25;

  /**
   * The last chain, assigned in initialize1, so it stays null until the constructor has finished
   * both passes.
   */
  private MembersInjector<LearningRemindActivity> learningRemindActivityMembersInjector;

  /**
   * Runs both wiring passes. Only Builder.build calls this constructor, after confirming that both
   * inputs were set.
   */
  private DaggerActivityComponent(Builder builder) {

    // Must run first, because it assigns getDataManagerProvider, and every factory call in
    // initialize1 reads that field. If the two calls were swapped, those factories would receive
    // null in place of the shared provider.
    initialize(builder);
    // Second pass, course detail through learning reminder. Apart from needing the shared provider
    // from the first pass, its chains do not depend on one another.
    initialize1(builder);
  }

  /**
   * Starting point for making a component: set activityModule and appComponent on the returned
   * builder, then call build. Each call returns a new builder, so no builder state is shared
   * between callers.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppresses the unchecked warnings raised by the generic injector helpers below. This pass
   * wires the shared data-manager provider and the first fifteen presenter chains, welcome through
   * order list.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // An anonymous factory, not a cached value: each get() asks the application component again. A
    // presenter created later therefore receives whatever the application component returns at
    // that moment.
    this.getDataManagerProvider =
        new Factory<DataManager>() {
          // Copies the builder's reference when the factory is created, during construction. Later
          // changes to the builder's field do not reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            // The only place in the class that reads from the application component.
            DataManager provided = appComponent.getDataManager();
            // Rejects a null from the application component, so no presenter gets a null data
            // manager through this path. The exception propagates out of whichever inject call
            // triggered the lookup, and that call does not complete.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Each presenter factory gets a no-op members injector, so nothing is injected into the
    // presenter beyond its construction, plus the shared data-manager provider it draws from.
    this.welcomePresenterProvider =
        WelcomePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    // Ties the base-activity injection step to this presenter's provider; calling injectMembers on
    // the chain is what triggers the presenter lookup and, through it, the data-manager lookup.
    // The no-op first argument means nothing above the base activity is injected.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), welcomePresenterProvider);

    this.welcomeActivityMembersInjector =
        MembersInjectors.delegatingTo(baseActivityMembersInjector);

    // From here on, every chain has the same shape as the welcome chain plus one root-activity
    // injector between the base and concrete injectors.
    this.registPresenterProvider =
        RegistPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector1 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), registPresenterProvider);

    this.rootActivityMembersInjector = MembersInjectors.delegatingTo(baseActivityMembersInjector1);

    // Delegation does no work of its own, so injecting a RegistActivity runs exactly the
    // base-activity step with the registration presenter.
    this.registActivityMembersInjector = MembersInjectors.delegatingTo(rootActivityMembersInjector);

    this.loginPresenterProvider =
        LoginPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector2 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), loginPresenterProvider);

    this.rootActivityMembersInjector1 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector2);

    this.loginByMobileActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector1);

    this.searchPresenterProvider =
        SearchPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector3 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), searchPresenterProvider);

    this.rootActivityMembersInjector2 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector3);

    this.searchActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector2);

    this.searchResultPresenterProvider =
        SearchResultPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector4 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), searchResultPresenterProvider);

    this.rootActivityMembersInjector3 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector4);

    this.searchResultActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector3);

    // Main-screen chain: the same three steps, with mainPresenterProvider at the bottom.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector5 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), mainPresenterProvider);

    this.rootActivityMembersInjector4 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector5);

    this.mainActivityMembersInjector = MembersInjectors.delegatingTo(rootActivityMembersInjector4);

    this.userInfPresenterProvider =
        UserInfPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector6 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), userInfPresenterProvider);

    this.rootActivityMembersInjector5 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector6);

    this.userInfActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector5);

    this.historyCoursePresenterProvider =
        HistoryCoursePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector7 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), historyCoursePresenterProvider);

    this.rootActivityMembersInjector6 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector7);

    this.historyCourseActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector6);

    this.moreTeacherPresenterProvider =
        MoreTeacherPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector8 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), moreTeacherPresenterProvider);

    this.rootActivityMembersInjector7 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector8);

    this.moreTeacherActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector7);

    this.allCoursePresenterProvider =
        AllCoursePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector9 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), allCoursePresenterProvider);

    this.rootActivityMembersInjector8 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector9);

    this.moreCourseActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector8);

    this.courseSubscibePresenterProvider =
        CourseSubscibePresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector10 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), courseSubscibePresenterProvider);

    this.rootActivityMembersInjector9 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector10);

    this.courseSubscibeActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector9);

    this.orderSubmitPresenterProvider =
        OrderSubmitPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector11 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), orderSubmitPresenterProvider);

    this.rootActivityMembersInjector10 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector11);

    this.orderSubmitActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector10);

    this.courseCalendarPresenterProvider =
        CourseCalendarPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector12 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), courseCalendarPresenterProvider);

    this.rootActivityMembersInjector11 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector12);

    this.courseCalendarActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector11);

    this.teacherInfoPresenterProvider =
        TeacherInfoPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector13 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), teacherInfoPresenterProvider);

    this.rootActivityMembersInjector12 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector13);

    this.teacherInfActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector12);

    this.myOrderListPresenterProvider =
        MyOrderListPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector14 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), myOrderListPresenterProvider);

    this.rootActivityMembersInjector13 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector14);

    // Last chain of the first pass. Everything wired after this lives in initialize1 and can use
    // getDataManagerProvider, because this pass has already assigned it.
    this.myOrderListActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector13);
  }

  /**
   * Wires the remaining twelve presenter chains. The only earlier state it reads is
   * getDataManagerProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize1(final Builder builder) {

    // Like every factory call in this class, this one shares the single data-manager provider, so
    // presenters from both passes go through the same application-component lookup.
    this.courseDetailPresenterProvider =
        CourseDetailPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector15 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), courseDetailPresenterProvider);

    this.rootActivityMembersInjector14 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector15);

    this.courseDetailActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector14);

    this.newsPresenterProvider =
        NewsPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector16 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), newsPresenterProvider);

    this.rootActivityMembersInjector15 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector16);

    this.newsActivityMembersInjector = MembersInjectors.delegatingTo(rootActivityMembersInjector15);

    this.myGiftPresenterProvider =
        MyGiftPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector17 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), myGiftPresenterProvider);

    this.rootActivityMembersInjector16 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector17);

    this.myGiftActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector16);

    this.bankPresenterProvider =
        BankPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector18 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), bankPresenterProvider);

    this.rootActivityMembersInjector17 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector18);

    this.bankActivityMembersInjector = MembersInjectors.delegatingTo(rootActivityMembersInjector17);

    this.becomeTeacherPresenterProvider =
        BecomeTeacherPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector19 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), becomeTeacherPresenterProvider);

    this.rootActivityMembersInjector18 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector19);

    this.becomeTeacherActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector18);

    this.agreementPresenterProvider =
        AgreementPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector20 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), agreementPresenterProvider);

    this.rootActivityMembersInjector19 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector20);

    this.agreementActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector19);

    this.downLoadPresenterProvider =
        DownLoadPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector21 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), downLoadPresenterProvider);

    this.rootActivityMembersInjector20 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector21);

    this.downloadActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector20);

    // Reuses the download root injector instead of creating another provider. Both download
    // screens draw from downLoadPresenterProvider, each through its own inject call.
    this.downloadFileActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector20);

    this.aboutPresenterProvider =
        AboutPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector22 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), aboutPresenterProvider);

    this.rootActivityMembersInjector21 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector22);

    this.aboutActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector21);

    this.settingPresenterProvider =
        SettingPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector23 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), settingPresenterProvider);

    this.rootActivityMembersInjector22 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector23);

    this.settingActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector22);

    this.roomPresenterProvider =
        RoomPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector24 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), roomPresenterProvider);

    this.rootActivityMembersInjector23 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector24);

    this.roomActivityMembersInjector = MembersInjectors.delegatingTo(rootActivityMembersInjector23);

    // Reuses the room root injector, so both room screens draw from roomPresenterProvider, each
    // through its own inject call.
    this.roomFullScreenActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector23);

    this.chatPresenterProvider =
        ChatPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector25 =
        BaseActivity_MembersInjector.create(MembersInjectors.noOp(), chatPresenterProvider);

    this.rootActivityMembersInjector24 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector25);

    this.chatActivityMembersInjector = MembersInjectors.delegatingTo(rootActivityMembersInjector24);

    this.learningRemindPresenterProvider =
        LearningRemindPresenter_Factory.create(MembersInjectors.noOp(), getDataManagerProvider);

    this.baseActivityMembersInjector26 =
        BaseActivity_MembersInjector.create(
            MembersInjectors.noOp(), learningRemindPresenterProvider);

    this.rootActivityMembersInjector25 =
        MembersInjectors.delegatingTo(baseActivityMembersInjector26);

    // Final assignment; when this returns and the constructor ends, every field in the class has
    // been assigned.
    this.learningRemindActivityMembersInjector =
        MembersInjectors.delegatingTo(rootActivityMembersInjector25);
  }

  /**
   * The component's public surface. Java picks the overload from the argument's static type, so a
   * subclass passed as one of these types is injected through that type's chain only.
   */
  @Override
  public void inject(WelcomeActivity activity) {
    // The welcome presenter, and through it the data manager, is looked up now, not when the
    // component was built.
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegistActivity activity) {
    registActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginByMobileActivity activity) {
    loginByMobileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    searchActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchResultActivity activity) {
    searchResultActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Calling this twice on the same activity repeats the whole lookup, because nothing in this
   * class remembers earlier injections.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserInfActivity activity) {
    userInfActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HistoryCourseActivity activity) {
    historyCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MoreTeacherActivity activity) {
    moreTeacherActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MoreCourseActivity activity) {
    moreCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseSubscibeActivity activity) {
    courseSubscibeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(OrderSubmitActivity activity) {
    orderSubmitActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseCalendarActivity activity) {
    courseCalendarActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TeacherInfActivity activity) {
    teacherInfActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyOrderListActivity activity) {
    myOrderListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CourseDetailActivity activity) {
    courseDetailActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(NewsActivity activity) {
    newsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyGiftActivity activity) {
    myGiftActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BankActivity activity) {
    bankActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BecomeTeacherActivity activity) {
    becomeTeacherActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AgreementActivity activity) {
    agreementActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DownloadActivity activity) {
    downloadActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Goes through the download chain it shares with DownloadActivity.
   */
  @Override
  public void inject(DownloadFileActivity activity) {
    downloadFileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AboutActivity activity) {
    aboutActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    settingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RoomActivity activity) {
    roomActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Goes through the room chain it shares with RoomActivity.
   */
  @Override
  public void inject(RoomFullScreenActivity activity) {
    roomFullScreenActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ChatActivity activity) {
    chatActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LearningRemindActivity activity) {
    // The activity ends up with a presenter taken from learningRemindPresenterProvider, through
    // rootActivityMembersInjector25 and baseActivityMembersInjector26.
    learningRemindActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs before construction, and its private constructor means it can only
   * come from the outer builder() method. Setters may be called in any order and more than once;
   * the last non-null value wins.
   */
  public static final class Builder {
    /**
     * Must be set before build; if it is missing, build throws.
     */
    private ActivityModule activityModule;

    /**
     * Read once, by the data-manager factory during construction. After that the built component
     * reaches it only through the factory's own copy.
     */
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks both inputs, then constructs. The return type is the interface, so callers see only
     * the inject methods. Each call builds a new, separate component; for example, two builds from
     * one builder share the application component but none of the providers or injectors.
     */
    public ActivityComponent build() {
      // The checks run in this order, so when neither input was set, the message names
      // activityModule.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      // Passes the builder itself; the constructor reads appComponent from it while initializing.
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException named after the parameter, so the field can
     * only hold a real value or stay unset. Returns this for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Same null rule as activityModule. Setting it again before build replaces the earlier value;
     * after build, further calls affect only later builds, because an existing component's factory
     * keeps its own copy.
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
