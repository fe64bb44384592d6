/*
 * Plain holders for a roulette question, its image answers and the pair of them; none of them is a
 * database table.
 */
package org.welvoria.school.mvvm.data.models.db.roulette

/** An image answer of a roulette question. */
class RouletteImages(var id: Int? = null, var imageUrl: String = "")

class RouletteQuestion(var id: Int = 0, var title: String? = null)

/** A roulette question and its image answers. */
class RouletteQuestionAndImages(var question: RouletteQuestion = RouletteQuestion(), var images: List<RouletteImages> = ArrayList())
