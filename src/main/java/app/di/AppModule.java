/*
 * Registers the Android application object as a Koin singleton when invoked on a module
 * definition. It wraps an ApplicationFactory in a root-scoped singleton bean definition whose
 * primary type is Application, and indexes that definition in the module. If the module is marked
 * for creation at start, the factory is queued for eager creation. It then adds Context and
 * Application as secondary types and saves a mapping for each, so lookups by either type reach the
 * same single-instance factory.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.koin.core.instance.SingleInstanceFactory;

import kotlin.collections.CollectionsKt;

public final class AppModule extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Captured at construction and handed to ApplicationFactory, which casts it to Application, so
     * it must be the Application instance.
     */
    public final Context context;

    public AppModule(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        org.koin.core.module.Module moduleDefinition = (org.koin.core.module.Module) obj;
        Intrinsics.checkNotNullParameter(moduleDefinition, "$this$module");
        ApplicationFactory applicationFactory = new ApplicationFactory(this.context);
        org.koin.core.qualifier.Qualifier qualifier = org.koin.core.registry.ScopeRegistry.Companion.getRootScopeQualifier();
        // The third argument is the bean's own qualifier, left null so the bean is unnamed; the
        // bean starts with no secondary types.
        org.koin.core.definition.BeanDefinition beanDefinition = new org.koin.core.definition.BeanDefinition<>(qualifier, Reflection.getOrCreateKotlinClass(Application.class), null, applicationFactory, org.koin.core.definition.Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory singleFactory = new SingleInstanceFactory<>(beanDefinition);
        moduleDefinition.indexPrimaryType(singleFactory);
        if (moduleDefinition.get_createdAtStart()) {
            moduleDefinition.prepareForCreationAtStart(singleFactory);
        }
        // Also bind the single definition to Context and Application
        kotlin.reflect.KClass[] kClassArr = {Reflection.getOrCreateKotlinClass(Context.class), Reflection.getOrCreateKotlinClass(Application.class)};
        Collection list = beanDefinition.getSecondaryTypes();
        Intrinsics.checkNotNullParameter(list, "<this>");
        // Capacity covers the existing secondary types plus the two added just below.
        ArrayList arrayList = new ArrayList<>(list.size() + 2);
        arrayList.addAll(list);
        CollectionsKt.addAll(arrayList, kClassArr);
        beanDefinition.setSecondaryTypes(arrayList);
        // Each added type gets an index key built from the definition's qualifier and scope
        // qualifier. Application is already indexed as the primary type, so its key is saved again
        // here with overriding allowed.
        for (int i = 0; i < 2; i++) {
            kotlin.reflect.KClass kClass = kClassArr[i];
            org.koin.core.definition.BeanDefinition definition = singleFactory.getBeanDefinition();
            moduleDefinition.saveMapping(org.koin.core.definition.BeanDefinitionKt.indexKey(kClass, definition.getQualifier(), definition.getScopeQualifier()), singleFactory, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
