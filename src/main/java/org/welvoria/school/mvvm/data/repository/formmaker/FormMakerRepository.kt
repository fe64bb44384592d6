package org.welvoria.school.mvvm.data.repository.formmaker

import org.welvoria.school.mvvm.data.db.AppDatabase

/** The form maker's data: the database its forms are kept in. */
class FormMakerRepository(val db: AppDatabase)
