/*
 * Holds the passport form's views as read-only properties in constructor order, and getRoot
 * returns the private rootView. Without @JvmField, Java code reaches them through getters such as
 * getBtnNext().
 */
package app.ui.binding

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding

/**
 * Views of the passport details screen (fragment_passport_info), as PassportInfoFragment binds them.
 */
class PassportInfoBinding(
    private val rootView: LinearLayoutCompat,
    val btnNext: AppCompatButton,
    val edtDateBirth: AppCompatEditText,
    val edtDateExpiry: AppCompatEditText,
    val edtPassportNum: AppCompatEditText,
    val imgClose: AppCompatImageView,
    val imgIconBack: AppCompatImageView,
    val imgPassport: AppCompatImageView
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
