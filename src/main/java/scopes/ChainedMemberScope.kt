/*
 * Wraps a scope so that its lookups return, for callables, only the most specific members chosen
 * by Account.selectMostSpecific, while other declarations pass through. The companion builds one
 * scope from the member scopes of several types. It wraps the result only when two or more scopes
 * are combined.
 */
package scopes

import declarations.AccountUpdate
import declarations.CallableDeclaration
import declarations.Declaration
import declarations.FunctionDeclaration
import lists.toCompactList
import lookup.Location
import names.Name
import overriding.Account
import types.Type

class ChainedMemberScope(private val scope: Scope)
  : DelegatingScope()
{
  override fun delegate(): Scope =
    scope

  override fun declarations(kindFilter: AssetFragment, nameFilter: (Name) -> Boolean): Collection<Declaration> {
    val result = super.declarations(kindFilter, nameFilter)
    val constructors = ArrayList<CallableDeclaration>()
    val otherDeclarations = ArrayList<Declaration>()
    // The split keeps the relative order within each list; in the result, the selected callables
    // come before all other declarations.
    for (declaration in result)
    {
      if (declaration is CallableDeclaration)
        constructors.add(declaration)
      else
        otherDeclarations.add(declaration)
    }
    // Only callables are narrowed to the most specific member of each overridable group
    return Account.selectMostSpecific(constructors) { this } +
           otherDeclarations
  }

  override fun updatesByName(
    name: Name,
    location: Location
  ): Collection<AccountUpdate> =
    Account.selectMostSpecific(
      super.updatesByName(name, location)) { this }

  override fun functionsByName(
    name: Name,
    location: Location
  ): Collection<FunctionDeclaration> =
    Account.selectMostSpecific(
      super.functionsByName(name, location)) { this }

  companion object {
    fun create(
      message: String,
      types: Collection<Type>
    ): Scope {
      // For example, no types give Scope.Empty and one type gives its own scope unchanged. Three
      // types give a CombinedScope over all three scopes, wrapped in a ChainedMemberScope.
      val flatten = types.map(Type::scope).toCompactList()
      val scope = when (flatten.size) {
        0    -> Scope.Empty
        1    -> flatten[0]
        else -> CombinedScope(message, flatten.toTypedArray())
      }
      // A single scope is used as is; several are wrapped
      return when {
        flatten.size <= 1 -> scope
        else              -> ChainedMemberScope(scope)
      }
    }
  }
}
