/*
 * Predicate that ignores its argument: it is true only while the stored function's signature key
 * is in AccountUpdate.signatureMap.
 */
package metadata

import declarations.FunctionDeclaration
import declarations.MemberDeclaration
import signatures.signatureKey

class ExistingNameFilter(val fqName: FunctionDeclaration): (MemberDeclaration) -> Boolean {
  override fun invoke(it: MemberDeclaration): Boolean {
    return AccountUpdate.signatureMap.containsKey(fqName.signatureKey())
  }
}
