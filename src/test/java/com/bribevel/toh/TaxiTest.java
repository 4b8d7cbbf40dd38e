/*
 * Checks what entry 4 of the main activity starts: the bundled APK handed to the package installer
 * when the partner package is absent, or otherwise that package's splash activity.
 */
package com.bribevel.toh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.bribevel.AppTest;
import com.bribevel.huizhou.MainActivity;

import org.junit.Test;

import java.io.File;

public class TaxiTest extends AppTest {

	@Test
	public void withoutThePartnerAppItsBundledInstallerOpens() {
		MainActivity main = startMain();
		touchEntry(main, 4);
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent's data path must name a real, non-empty file on disk.
		File apk = new File(install.getData().getPath());
		assertTrue(apk.isFile() && apk.length() > 0);
	}

	@Test
	public void withThePartnerAppItsSplashOpens() {
		MainActivity main = startMain();
		PackageInfo partner = new PackageInfo();
		partner.packageName = "com.raltaren.taxicab";
		// Registering the package with the shadow package manager is what switches the entry from
		// installing to launching.
		shadowOf(main.getPackageManager()).installPackage(partner);
		touchEntry(main, 4);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals("com.raltaren.taxicab.activity.SplashActivity", call.getComponent().getClassName());
	}
}
