/*
 * Builds a horizontal carousel whose centred or tapped user tile becomes the selection in the
 * activity's MainViewModel. showUsers puts a placeholder User at index 0 ahead of the loaded
 * users, so list index and adapter position match, and selectUser rejects index 0. Tapping a user
 * tile also navigates to the manhag screen. A user returned by AddUserActivity becomes the
 * selection before the list is reloaded, and showUsers then scrolls to it by id. The edit button
 * shows only for a selected user with a non-zero id, and a guide points once at tile 0.
 */
package com.renlatec.qurandeaf.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.ui.adduser.AddUserActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.achievements.UserAdapter;
import app.audio.AppUtilsKt;
import app.audio.GuideTapTargetFactory;
import app.db.user.User;
import kotlin.Unit;

/**
 * The users carousel: position 0 is the "add" tile, the others are the users of user.db. The
 * centred or tapped user becomes the selected user.
 */
public final class UsersFragment extends Fragment {
    /**
     * Request code checked in onActivityResult to recognise the result of AddUserActivity.
     */
    public static final int ADD_USER_REQUEST = 1;
    /**
     * Passed to UserAdapter. showUsers refills this same list in place, without replacing the
     * field, and then notifies the adapter.
     */
    public final List<User> users = new ArrayList<>();
    public MainViewModel mainViewModel;
    public PickerLayoutManager pickerLayoutManager;
    public RecyclerView usersRecyclerView;
    public UserAdapter userAdapter;
    public GuideTapTargetFactory guideFactory;
    /**
     * Set when the guide is opened by this fragment instance, so a later showUsers cannot open it
     * again before the dismissal flag is stored.
     */
    public boolean guideShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_users, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        guideFactory = new GuideTapTargetFactory(requireActivity());
        // One tile is a third of the screen; the padding lets the first and last tiles reach the
        // centre, where the only completely visible tile is the picked one.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int tileWidth = screenWidth / 3;
        usersRecyclerView = view.findViewById(R.id.usersRecyclerView);
        // Example: a 1080 px wide screen gives 360 px tiles and 360 px padding on each side, so
        // the first or last tile can sit in the middle third.
        usersRecyclerView.setPadding((screenWidth - tileWidth) / 2, 0, (screenWidth - tileWidth) / 2, 0);
        pickerLayoutManager = new PickerLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        pickerLayoutManager.setListener(new PickerLayoutManager.PickerScrollListener() {
            @Override
            public void onScrollStarted() {
            }

            @Override
            public void onPositionSelected(int position) {
                // Settling on tile 0 changes nothing, because selectUser rejects position 0.
                selectUser(position);
            }
        });
        usersRecyclerView.setLayoutManager(pickerLayoutManager);
        // LinearSnapHelper ends each fling with a tile centred.
        new LinearSnapHelper().attachToRecyclerView(usersRecyclerView);
        userAdapter = new UserAdapter(users, tileWidth);
        userAdapter.setImageListener((position, imageView) -> {
            // Tile 0 opens AddUserActivity for a result. Any other tile navigates only when
            // selectUser accepts its position.
            if (position == 0) {
                startActivityForResult(new Intent(requireContext(), AddUserActivity.class), ADD_USER_REQUEST);
            } else if (selectUser(position)) {
                NavHostFragment.findNavController(this).navigate(R.id.action_usersFragment_to_manhagFragment);
            }
        });
        usersRecyclerView.setAdapter(userAdapter);

        Button editButton = view.findViewById(R.id.editUserButton);
        AppUtilsKt.setOnClickListenerWithSound(editButton, it -> {
            NavHostFragment.findNavController(this).navigate(R.id.action_usersFragment_to_editUserFragment);
            return Unit.INSTANCE;
        });
        // INVISIBLE keeps the button's space, so the layout does not shift when the selection is
        // empty or has id 0.
        mainViewModel.getSelectedUser().observe(getViewLifecycleOwner(), user ->
            editButton.setVisibility(user != null && user.getId() != 0 ? View.VISIBLE : View.INVISIBLE));
        mainViewModel.getUsersLiveData().observe(getViewLifecycleOwner(), this::showUsers);
        // The load is started after the observer is attached, so its result reaches showUsers.
        mainViewModel.loadUsers();
    }

    public boolean selectUser(int position) {
        // Example: with two loaded users the list holds 3 entries and only positions 1 and 2 are
        // accepted; any other position leaves the selection unchanged and returns false.
        if (position <= 0 || position >= users.size()) {
            return false;
        }
        mainViewModel.getSelectedUser().setValue(users.get(position));
        return true;
    }

    public void showUsers(List<User> loaded) {
        users.clear();
        // Drawn as the "add" tile whatever it holds.
        users.add(new User());
        users.addAll(loaded);
        userAdapter.notifyDataSetChanged();
        // After each reload the carousel scrolls to the list entry whose id matches the selection.
        // This covers a user just returned by AddUserActivity; with no selection or no match the
        // scroll stays where it is.
        User selected = mainViewModel.getSelectedUser().getValue();
        for (int i = 1; selected != null && i < users.size(); i++) {
            if (users.get(i).getId() == selected.getId()) {
                pickerLayoutManager.scrollToPosition(i);
                break;
            }
        }
        // Posted so that it runs after the RecyclerView has laid out the new data; before that,
        // findViewByPosition(0) can return null.
        usersRecyclerView.post(this::showGuide);
    }

    public void showGuide() {
        String key = guideFactory.getUsersGuideLineKey();
        View addTile = pickerLayoutManager.findViewByPosition(0);
        // The guide is also skipped when tile 0 has no view, for example when it is scrolled out
        // of the layout.
        if (guideShown || addTile == null || guideFactory.isGuideShown(key) || !isResumed()) {
            return;
        }
        guideShown = true;
        TapTargetView.showFor(requireActivity(),
            guideFactory.createTarget(addTile, getString(R.string.users_guide_title), getString(R.string.users_guide_description)),
            new TapTargetView.Listener() {
                @Override
                public void onTargetDismissed(TapTargetView view, boolean userInitiated) {
                    // The flag is stored only on dismissal, so a new fragment instance can show
                    // the guide again until then.
                    guideFactory.writeGuideFlag(key, true);
                }
            });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add, or a result without data, leaves the selection and the list unchanged.
        // An OK result reloads the list even when the extra is not a User.
        if (requestCode == ADD_USER_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Serializable user = data.getSerializableExtra("user");
            if (user instanceof User) {
                mainViewModel.getSelectedUser().setValue((User) user);
            }
            mainViewModel.loadUsers();
        }
    }
}
