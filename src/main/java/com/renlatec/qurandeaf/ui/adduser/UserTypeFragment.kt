/*
 * Shows four user-type tiles and reports the value of the tapped tile's UserType to the hosting
 * activity through AddUserListener.onType.
 */
package com.renlatec.qurandeaf.ui.adduser

import android.os.Bundle
import android.view.View
import app.db.user.UserType
import app.listener.AddUserListener
import com.renlatec.qurandeaf.R
import com.renlatec.qurandeaf.utils.setSafeClickListener

class UserTypeFragment : BaseAddUserFragment() {
    override fun getViewResource(): Int = R.layout.fragment_user_type

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not an AddUserListener, no click listeners are set.
        val listener = activity as? AddUserListener ?: return
        listener.onProgress(2)
        // Each tile id maps to one UserType, so adding a type needs both an entry here and a view
        // with that id in fragment_user_type.
        mapOf(
            R.id.studentMaleView to UserType.STUDENT_MALE,
            R.id.studentFemaleView to UserType.STUDENT_FEMALE,
            R.id.teacherMaleView to UserType.TEACHER_MALE,
            R.id.teacherFemaleView to UserType.TEACHER_FEMALE
        ).forEach { (id, type) ->
            view.findViewById<View>(id).setSafeClickListener { listener.onType(type.value) }
        }
    }
}
