/*
 * Shows a bottom sheet of seven teaching images that the user can close. The constructor inflates
 * the layout, makes its root the dialog content, and wires the title view as the close control. It
 * then fills a MultiTypeAdapter with one PhotoTeachVO per drawable and attaches it to the view
 * held in amountView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class NgPhotoTeachDialog extends BottomSheetDialogCompat {

    @NotNull
    private BaseBinding binding;

    @NotNull
    private MultiTypeAdapter adapter;

    public NgPhotoTeachDialog(@NotNull final Context context) {
        super(context);
        // Throws at once if a caller that ignores the annotation passes a null context.
        Intrinsics.checkNotNullParameter(context, "context");
        binding = BaseBinding.inflate(LayoutInflater.from(context), null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        adapter = new MultiTypeAdapter();
        setContentView(binding.getRoot());
        // Tapping the title view dismisses the dialog through onCloseClicked.
        binding.titleView.setOnClickListener(view -> {
            onCloseClicked(this, view);
        });
        // Registration must come before items are bound, since MultiTypeAdapter picks the binder
        // by each item's class.
        adapter.register(PhotoTeachAdapter.PhotoTeachVO.class, new PhotoTeachAdapter(context));
        adapter.setItems(CollectionUtils5.listOf(
                new PhotoTeachAdapter.PhotoTeachVO(R.drawable.ng_photo_teach1),
                new PhotoTeachAdapter.PhotoTeachVO(R.drawable.ng_photo_teach2),
                new PhotoTeachAdapter.PhotoTeachVO(R.drawable.ng_photo_teach3),
                new PhotoTeachAdapter.PhotoTeachVO(R.drawable.ng_photo_teach4),
                new PhotoTeachAdapter.PhotoTeachVO(R.drawable.ng_photo_teach5),
                new PhotoTeachAdapter.PhotoTeachVO(R.drawable.ng_photo_teach6),
                new PhotoTeachAdapter.PhotoTeachVO(R.drawable.ng_photo_teach7)
        ));
        binding.amountView.setAdapter(adapter);
    }

    private static final void onCloseClicked(NgPhotoTeachDialog this$0, View view) {
        this$0.dismiss();
    }
}
