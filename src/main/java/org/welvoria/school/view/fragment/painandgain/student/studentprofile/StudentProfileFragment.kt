package org.welvoria.school.view.fragment.painandgain.student.studentprofile

import org.welvoria.school.mvvm.ui.base.BaseFragment

/** A student's programme (arguments studentFullName, Mobile, Major). */
class StudentProfileFragment : BaseFragment()
