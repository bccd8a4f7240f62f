package com.zenvevel.attendance

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.view.mvp.ui.activity.LoginActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.zenvevel.common.widget.RefreshRecyclerView
import com.zenvevel.view
import com.zenvevel.waitFor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

val app: Application get() = RuntimeEnvironment.getApplication()

/** Logs in through the login form (the project manager of organ 2 by default); the home it starts is taken. */
fun logIn(account: String = "13800000002") {
    val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
    login.view<EditText>(R.id.tvAccount).setText(account)
    login.view<EditText>(R.id.tvPsw).setText("123456")
    login.view<CheckBox>(R.id.boxProtocol).isChecked = true
    login.view<View>(R.id.btnLogin).performClick()
    waitFor { login.isFinishing }
    login.started()
}

fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

/** Like waitFor, with the main looper's clock running (refresh animations, delayed posts). */
fun settle(condition: () -> Boolean) = waitFor {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    condition()
}

/** Sets the wheels (by tag) of the picker dialog on top and confirms. */
fun pick(vararg wheels: Pair<String, Int>) {
    val dialog = ShadowDialog.getLatestDialog().window!!.decorView
    wheels.forEach { (tag, value) -> dialog.findViewWithTag<NumberPicker>(tag).value = value }
    dialog.findViewWithTag<View>("confirm").performClick()
}

/** The layer shown last over the activity (AnyLayer dialogs). */
fun Activity.layer(): View = (window.decorView as ViewGroup).let { it.getChildAt(it.childCount - 1) }

/**
 * Waits until the list is still: while it refreshes or finishes, it takes no new refresh or load. A refresh
 * asked for before the list is attached starts 400 ms later, so the list must stay idle past that.
 */
fun RefreshRecyclerView.still() = settle {
    state == RefreshState.None && run {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        state == RefreshState.None
    }
}

/** Scrolls a still list to its end, as a user does to load the next page. */
fun RefreshRecyclerView.loadMore() {
    still()
    autoLoadMore()
}

/** The rows of a list as they show once it is still: the text of the view id in each. */
fun View.rows(id: Int): List<String> {
    val list = if (this is RefreshRecyclerView) recyclerView.also { still() } else this as RecyclerView
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
}

/** The row of the list showing text in the view id. */
fun View.row(id: Int, text: String): View {
    val list = if (this is RefreshRecyclerView) recyclerView else this as RecyclerView
    return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(id)?.text?.toString() == text }
}

/** The first text view under this one (depth first) that shows the text. */
fun View.withText(text: String): TextView? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
    return null
}
