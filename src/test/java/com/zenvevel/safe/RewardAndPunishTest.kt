/*
 * Opens the reward-and-punishment setting screen under Robolectric and checks its title. It then
 * checks that submitting asks first for an amount, that a typed amount keeps at most two decimals,
 * and that a reason is asked for next.
 */
package com.zenvevel.safe

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.zenvevel.attendance.app
import com.zenvevel.attendance.open
import com.zenvevel.hzxs.toast
import com.zenvevel.safe.mvp.ui.activity.SetRewardAndPunishActivity
import com.zenvevel.view
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardAndPunishTest : SafeTest() {

    @Test
    fun anAmountOfAtMostTwoDecimalsAndAReasonAreAskedFor() {
        val set = open(SetRewardAndPunishActivity::class.java, Intent(app, SetRewardAndPunishActivity::class.java))
        assertEquals(app.getString(R.string.safe_set_reward_punish), set.text(R.id.toolbar_title))
        set.view<View>(R.id.btnSubmit).performClick()
        assertEquals("请输入金额", toast())
        set.view<EditText>(R.id.etAmount).setText("12.345")
        // The third decimal is dropped, not rounded: rounding 12.345 would give 12.35.
        assertEquals("12.34", set.text(R.id.etAmount))
        set.view<View>(R.id.btnSubmit).performClick()
        assertEquals("请输入原因", toast())
    }
}
