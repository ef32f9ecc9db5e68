/*
 * Declares a click listener with fields for login buttons, account and password inputs, two text
 * transformation methods and a preferences handle, but its constructor and every method throw
 * java.lang.Error as soon as they run. Error is not a subclass of Exception, so catch (Exception)
 * blocks like those in the other classes of this package do not stop it. Ordinary construction
 * cannot finish, so no instance method here can be reached through a normal instance.
 */
package fly.fish.othersdk;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

// The AnZhi login base activity is unavailable, so every member fails when used.
public class AnZhiLogin implements View.OnClickListener {
	/**
	 * Nothing assigns any of these fields, because the constructor always throws.
	 */
	Button btLogin;
	Button btRegister;
	CompoundButton.OnCheckedChangeListener changeListener;
	EditText edAcount;
	EditText edpassword;
	/**
	 * PasswordTransformationMethod masks an EditText's characters, while the
	 * HideReturnsTransformationMethod in method2 shows them as typed.
	 */
	PasswordTransformationMethod method;
	HideReturnsTransformationMethod method2;
	SharedPreferences preferences;

	/**
	 * Throws unconditionally, so new AnZhiLogin() and any subclass constructor, which must call
	 * this one, end abruptly.
	 */
	public AnZhiLogin() {
		throw new Error("Unresolved compilation problems: \n\tThe import com.anzhi.usercenter.sdk.UcenterOfficialLoginActivity cannot be resolved\n\tUcenterOfficialLoginActivity cannot be resolved to a type\n\tThe method createView() of type AnZhiLogin must override or implement a supertype method\n\tThe method getSharedPreferences(String, int) is undefined for the type AnZhiLogin\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe method getWindowManager() is undefined for the type AnZhiLogin\n\tThe constructor ImageView(AnZhiLogin) is undefined\n\tThe constructor FrameLayout(AnZhiLogin) is undefined\n\tThe constructor RelativeLayout(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor EditText(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor EditText(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor Button(AnZhiLogin) is undefined\n\tThe constructor Button(AnZhiLogin) is undefined\n\tThe constructor RelativeLayout(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor RelativeLayout(AnZhiLogin) is undefined\n\tThe constructor CheckBox(AnZhiLogin) is undefined\n\tThe method getActionTitle() of type AnZhiLogin must override or implement a supertype method\n\tThe method getResources() is undefined for the type AnZhiLogin\n\tThe method getPackageName() is undefined for the type AnZhiLogin\n\tThe method getResources() is undefined for the type AnZhiLogin\n\tThe method startLogin(String, String) is undefined for the type AnZhiLogin\n\tThe method startActivity(Intent) is undefined for the type AnZhiLogin\n\tThe constructor Intent(AnZhiLogin, Class<LogoActivity>) is undefined\n");
	}

	/**
	 * Declares a View result, but the body throws before producing one, so callers receive neither
	 * a View nor null.
	 */
	public View createView() {
		throw new Error("Unresolved compilation problems: \n\tThe method createView() of type AnZhiLogin must override or implement a supertype method\n\tThe method getSharedPreferences(String, int) is undefined for the type AnZhiLogin\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe method getWindowManager() is undefined for the type AnZhiLogin\n\tThe constructor ImageView(AnZhiLogin) is undefined\n\tThe constructor FrameLayout(AnZhiLogin) is undefined\n\tThe constructor RelativeLayout(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor EditText(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor EditText(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor LinearLayout(AnZhiLogin) is undefined\n\tThe constructor Button(AnZhiLogin) is undefined\n\tThe constructor Button(AnZhiLogin) is undefined\n\tThe constructor RelativeLayout(AnZhiLogin) is undefined\n\tThe constructor TextView(AnZhiLogin) is undefined\n\tThe constructor RelativeLayout(AnZhiLogin) is undefined\n\tThe constructor CheckBox(AnZhiLogin) is undefined\n");
	}

	/**
	 * Declares a String result but throws instead of returning.
	 */
	public String getActionTitle() {
		throw new Error("Unresolved compilation problem: \n\tThe method getActionTitle() of type AnZhiLogin must override or implement a supertype method\n");
	}

	/**
	 * Satisfies View.OnClickListener, but a click reaching it would throw an Error too.
	 */
	@Override
	public void onClick(View view) {
		throw new Error("Unresolved compilation problems: \n\tThe method startLogin(String, String) is undefined for the type AnZhiLogin\n\tThe method startActivity(Intent) is undefined for the type AnZhiLogin\n\tThe constructor Intent(AnZhiLogin, Class<LogoActivity>) is undefined\n");
	}

	/**
	 * Takes an image name and throws without reading it.
	 */
	public Drawable setBg(String imageName) {
		throw new Error("Unresolved compilation problems: \n\tThe method getResources() is undefined for the type AnZhiLogin\n\tThe method getPackageName() is undefined for the type AnZhiLogin\n\tThe method getResources() is undefined for the type AnZhiLogin\n");
	}
}
