/*
 * Builds the module's metadata strings in order: the primary label, then an under-migration entry
 * if migration is set, then one "@name:label" entry per byName pair.
 */
package metadata

class MetadataStringsProvider(val moduleData: ModuleData): () -> Array<String>
{
  override fun invoke(): Array<String> =
    buildList {
      add(moduleData.primary.label)
      moduleData.migration?.let {
        add("under-migration:${it.label.toString()}")
      }
      for ((fqName, version) in moduleData.byName)
        add(buildString {
          append('@')
          append(fqName)
          append(':')
          append(version.label)
        })
    }.toTypedArray()
}
