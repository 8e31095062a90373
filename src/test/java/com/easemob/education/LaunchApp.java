/*
 * A single Robolectric test used as a launcher. It starts the app, then up to five times runs four
 * seconds and builds the next screen the app started, printing each screen's class and visible
 * text. It stops early when no new screen is pending, then runs two more seconds and prints the
 * final screen.
 */
package com.easemob.education;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动类：mvn -B -q test -Dtest=LaunchApp
 * 起替身服务器，从清单的启动 Activity 启动应用，让闪屏的计时与服务器的应答跑完，
 * 打印应用到达的界面和它显示的文字。只扮演宿主：建立应用自己请求启动的界面。
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        Activity screen = AppDriver.launch();
        System.out.println("启动：" + screen.getClass().getSimpleName() + "  " + AppDriver.text(screen));
        for (int i = 0; i < 5; i++) {
            AppDriver.run(4000);
            Activity next = AppDriver.next();
            if (next == null) {
                break;
            }
            screen = next;
            System.out.println("进入：" + screen.getClass().getSimpleName() + "  " + AppDriver.text(screen));
        }
        AppDriver.run(2000);
        System.out.println("到达：" + screen.getClass().getSimpleName());
        System.out.println("显示：" + AppDriver.text(screen));
    }
}
