/*
 * Stand-in for a shrunk runtime-permission helper that no registry serves: n names the
 * permissions, u tells the consumer, through RxJava 3, whether all of them are granted.
 */
package c.o.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public class b_2 {
    private final Activity activity;
    private String[] permissions = new String[0];

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public b_2 n(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Disposable u(Consumer<Boolean> consumer) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return Observable.just(granted).subscribe(consumer);
    }
}
