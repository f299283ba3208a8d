/*
 * Checks that the setup screen's create and import buttons request camera and media permissions,
 * and open the next screen only after all three are granted. No system dialog is shown here, so
 * answer plays its part: it grants the chosen permissions on the shadow app, builds matching
 * result codes, and calls onRequestPermissionsResult directly. opened consumes the next started
 * activity, so each check sees only what the last step started.
 */
package com.jaldarel.ebtwallet

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import com.jaldarel.ebtwallet.activity.CreateWalletActivity
import com.jaldarel.ebtwallet.activity.ImportWalletActivity
import com.jaldarel.ebtwallet.activity.TermsAndConditionsActivity
import com.jaldarel.ebtwallet.activity.WalletSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class WalletSetupTest : AppTest() {
    /**
     * This is the exact set every request must contain; answer asserts it.
     */
    private val asked = setOf(CAMERA, READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)

    private fun WalletSetupActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /** Answers the system permission dialog the screen last opened, granting only [granted]. */
    @Suppress("DEPRECATION")
    private fun WalletSetupActivity.answer(vararg granted: String) {
        val request = shadowOf(this).lastRequestedPermission
        assertEquals(asked, request.requestedPermissions.toSet())
        shadowOf(app).grantPermissions(*granted)
        // Results are built in requestedPermissions order, as the callback pairs them by index.
        val results = request.requestedPermissions.map { if (it in granted) PERMISSION_GRANTED else PERMISSION_DENIED }
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results.toIntArray())
        // idle runs work the result handler posted before the test checks opened.
        idle()
    }

    private fun opened() = shadowOf(app).nextStartedActivity?.component?.className

    @Test
    fun createAsksForPermissionsThenOpensAndTermsLinkOpensTerms() {
        val setup = launch(WalletSetupActivity::class.java)
        setup.tap(R.id.createWallet)
        assertNull("nothing opens before the answer", opened())
        setup.answer(*asked.toTypedArray())
        assertEquals(CreateWalletActivity::class.java.name, opened())

        setup.tap(R.id.termsAndConditions)
        assertEquals(TermsAndConditionsActivity::class.java.name, opened())
    }

    @Test
    fun refusedOpensNothingAndImportOpensOnceGranted() {
        val setup = launch(WalletSetupActivity::class.java)
        setup.tap(R.id.importWallet)
        setup.answer()
        assertNull(opened())
        setup.tap(R.id.importWallet) // asks again; the camera alone is not enough
        setup.answer(CAMERA)
        assertNull(opened())

        // Granted ahead of the tap, so the screen should open without asking.
        shadowOf(app).grantPermissions(*asked.toTypedArray())
        val lastAsked = shadowOf(setup).lastRequestedPermission
        setup.tap(R.id.importWallet)
        // assertSame proves no new request object was recorded by the tap.
        assertSame("granted: not asked again", lastAsked, shadowOf(setup).lastRequestedPermission)
        assertEquals(ImportWalletActivity::class.java.name, opened())
    }
}
