/*
 * Displays the user held as the selection in the activity's MainViewModel and redraws whenever
 * that selection changes. A tap on a field copies the selected user into the activity's
 * AddUserViewModel with setState and then navigates to the matching step, so that step works on
 * this user's data. Deletion goes through an AskDialog. Its onYes callback reads the selected user
 * again, loads it into the add-user state and calls deleteState.
 */
package com.renlatec.qurandeaf.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.ui.adduser.AddUserViewModel;

import app.audio.AppUtilsKt;
import app.db.user.User;
import app.download.dialog.AskDialog;
import app.download.dialog.AskDialogListener;
import kotlin.Unit;

/**
 * Shows the selected user; each field opens the add-user step that changes it, and MainActivity
 * saves what the step reports. Delete is asked first.
 */
public final class EditUserFragment extends Fragment implements AskDialogListener {
    public MainViewModel mainViewModel;
    public AddUserViewModel addUserViewModel;
    /**
     * Kept so that onYes and onNo can dismiss the dialog that called them; it is assigned only
     * when the delete button opens a dialog.
     */
    public AskDialog askDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_user, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models come from the activity, so the selection and the add-user state are the
        // same ones that the other screens and steps use.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        addUserViewModel = new ViewModelProvider(requireActivity()).get(AddUserViewModel.class);
        // showUser runs for each change of the selection while this view's lifecycle is active.
        mainViewModel.getSelectedUser().observe(getViewLifecycleOwner(), this::showUser);
        openOnClick(view.findViewById(R.id.editUserImageView), R.id.action_editUserFragment_to_userImageFragment);
        openOnClick(view.findViewById(R.id.editUserNameTextView), R.id.action_editUserFragment_to_userNameFragment);
        openOnClick(view.findViewById(R.id.editUserSystemTextView), R.id.action_editUserFragment_to_userEducationalSystemFragment);
        openOnClick(view.findViewById(R.id.editUserStageAndLevelTextView), R.id.action_editUserFragment_to_userStageAndLevelFragment);
        openOnClick(view.findViewById(R.id.editUserTermTextView), R.id.action_editUserFragment_to_userTermFragment);
        // With no selected user the tap does nothing; otherwise the question names the user, and
        // this fragment gets the answer through AskDialogListener.
        AppUtilsKt.setOnClickListenerWithSound(view.findViewById(R.id.deleteUserButton), it -> {
            User user = mainViewModel.getSelectedUser().getValue();
            if (user != null) {
                askDialog = new AskDialog(requireContext(), getString(R.string.delete_user_question, user.getName()),
                    getString(R.string.yes), getString(R.string.no), true, this);
                askDialog.show();
            }
            // The listener is a Kotlin function type, so the Java lambda has to return Unit.
            return Unit.INSTANCE;
        });
    }

    // The step reads and changes the add-user state, so it starts from the selected user.
    public void openOnClick(View view, int actionId) {
        AppUtilsKt.setOnClickListenerWithSound(view, it -> {
            User user = mainViewModel.getSelectedUser().getValue();
            if (user != null) {
                addUserViewModel.setState(user);
                NavHostFragment.findNavController(this).navigate(actionId);
            }
            return Unit.INSTANCE;
        });
    }

    public void showUser(User user) {
        View view = getView();
        // A null user, or a call after the view is gone, leaves the screen unchanged.
        if (user == null || view == null) {
            return;
        }
        ImageView imageView = view.findViewById(R.id.editUserImageView);
        // A non-empty image path is loaded as the picture; an empty path falls back to the user's
        // type icon.
        if (user.getImage().length() > 0) {
            Glide.with(this).load(user.getImage()).into(imageView);
        } else {
            Glide.with(this).load(user.getTypeIcon()).into(imageView);
        }
        ((TextView) view.findViewById(R.id.editUserNameTextView)).setText(user.getName());
        ((TextView) view.findViewById(R.id.editUserSystemTextView)).setText(user.getSystem().getName());
        ((TextView) view.findViewById(R.id.editUserStageAndLevelTextView)).setText(user.getStageLabel());
        ((TextView) view.findViewById(R.id.editUserTermTextView)).setText(user.getTerm().getName());
    }

    @Override
    public void onYes() {
        // The user is read again when the answer comes, not captured when the question was asked.
        askDialog.dismiss();
        User user = mainViewModel.getSelectedUser().getValue();
        if (user != null) {
            // deleteState works on the add-user state, so the selected user is copied into it
            // first.
            addUserViewModel.setState(user);
            addUserViewModel.deleteState();
        }
    }

    @Override
    public void onNo() {
        askDialog.dismiss();
    }
}
