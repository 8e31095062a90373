/*
 * Declares the Dagger component that injects dependencies into the app's activities. Dagger
 * generates an implementation whose inject methods fill each given activity's @Inject members. It
 * draws on ActivityModule's bindings and on the objects that AppComponent exposes. Each component
 * instance holds its own @ActivityScope bindings, so those objects are shared for as long as that
 * instance lives.
 */
package com.easemob.education.di.component;

import com.easemob.education.MainActivity;
import com.easemob.education.di.module.ActivityModule;
import com.easemob.education.di.scope.ActivityScope;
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

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    void  inject(MainActivity activity);
    void  inject(LoginByMobileActivity activity);
    void  inject(WelcomeActivity activity);
    void  inject(CourseSubscibeActivity activity);
    void  inject(CourseDetailActivity activity);
    void  inject(SearchActivity activity);
    void  inject(NewsActivity activity);
    void  inject(DownloadActivity activity);
    void  inject(DownloadFileActivity activity);
    void  inject(AboutActivity activity);
    void  inject(SettingActivity activity);
    void  inject(SearchResultActivity activity);
    void  inject(RegistActivity activity);
    void  inject(BankActivity activity);
    void  inject(MoreCourseActivity activity);
    void  inject(UserInfActivity activity);
    void  inject(TeacherInfActivity activity);
    void  inject(CourseCalendarActivity activity);
    void  inject(OrderSubmitActivity activity);
    void  inject(MyGiftActivity activity);
    void  inject(BecomeTeacherActivity activity);
    void  inject(MyOrderListActivity activity);
    void  inject(HistoryCourseActivity activity);
    void  inject(AgreementActivity activity);
    void  inject(MoreTeacherActivity activity);
    void  inject(LearningRemindActivity activity);
    /**
     * Dagger picks the overload at compile time from the argument's static type, so callers must
     * pass the activity typed as its own class.
     */
    void  inject(RoomActivity activity);
    void  inject(ChatActivity activity);
    void  inject(RoomFullScreenActivity activity);
}
