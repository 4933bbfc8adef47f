#!/usr/bin/env python3
"""Android's resource step for the Maven build, done with Debian's aapt.

It unpacks each AAR that Maven copied to target/aar-files (classes into target/classes, the
rest into target/aar/NAME), copies src/main/java and stubs/java into target/src-in less the
files named in build/pending.txt (not in the build yet), and from src/main/AndroidManifest.xml, src/main/res and the res/ of every unpacked AAR in
target/aar it makes: R for the app and each library package, BuildConfig, a view-binding
class for each layout (package com.obderen.android.databinding), the resource apk that
Robolectric loads, and Robolectric's test_config.properties.
Usage: android_res.py TARGET_DIR
"""
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

ANDROID = '{http://schemas.android.com/apk/res/android}'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.obderen.android.gl'
BINDING_PACKAGE = 'com.obderen.android.databinding'
BUILD_CONFIG = {
    'DEBUG': ('boolean', 'false'),
    'APPLICATION_ID': ('String', '"%s"' % APP_PACKAGE),
    'BUILD_TYPE': ('String', '"release"'),
    'VERSION_CODE': ('int', '1'),
    'VERSION_NAME': ('String', '"1.0"'),
    'REFERRAL_URL': ('String', '"https://www.obderen.com/register?ref="'),
}


def main(target):
    base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    res = os.path.join(base, 'src/main/res')
    assets = os.path.join(base, 'src/main/assets')
    gen = os.path.join(target, 'src-in')
    unpack_aars(target)
    copy_sources(base, gen)

    lib_res, lib_packages = [], []
    aar_dir = os.path.join(target, 'aar')
    for name in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        lib = os.path.join(aar_dir, name)
        lib_manifest = os.path.join(lib, 'AndroidManifest.xml')
        if not os.path.isfile(lib_manifest):
            continue
        package = ET.parse(lib_manifest).getroot().get('package')
        if os.path.isdir(os.path.join(lib, 'res')):
            lib_res.append(os.path.join(lib, 'res'))
        if package and package != APP_PACKAGE and package not in lib_packages:
            lib_packages.append(package)

    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK, '-J', gen,
               '-F', os.path.join(target, 'resources.ap_')]
    for directory in [res] + lib_res:
        if os.path.isdir(directory):
            command += ['-S', directory]
    if os.path.isdir(assets):
        command += ['-A', assets]
    if lib_packages:
        command += ['--extra-packages', ':'.join(lib_packages)]
    subprocess.run(command, check=True)

    write_build_config(gen)
    layouts = os.path.join(res, 'layout')
    roots = {file[:-4]: ET.parse(os.path.join(layouts, file)).getroot()
             for file in sorted(os.listdir(layouts)) if file.endswith('.xml')} if os.path.isdir(layouts) else {}
    # A layout whose views are project classes not in the build yet gets no binding yet.
    left_out, changed = set(), True
    while changed:
        changed = False
        for layout, root in roots.items():
            if layout not in left_out and not buildable(root, base, gen, left_out):
                left_out.add(layout)
                changed = True
    for layout, root in roots.items():
        if layout not in left_out:
            write_binding(gen, layout, root)

    config_dir = os.path.join(target, 'classes/com/android/tools')
    os.makedirs(config_dir, exist_ok=True)
    with open(os.path.join(config_dir, 'test_config.properties'), 'w') as out:
        out.write('android_merged_manifest=%s\n' % manifest)
        out.write('android_merged_resources=%s\n' % res)
        out.write('android_merged_assets=%s\n' % assets)
        out.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        out.write('android_custom_package=%s\n' % APP_PACKAGE)


def unpack_aars(target):
    files = os.path.join(target, 'aar-files')
    classes = os.path.join(target, 'classes')
    for file in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        directory = os.path.join(target, 'aar', file[:-4])
        if os.path.isdir(directory):
            continue
        with zipfile.ZipFile(os.path.join(files, file)) as aar:
            aar.extractall(directory)
        for folder, _, names in os.walk(os.path.join(directory, 'res')):
            for name in names:
                if os.path.basename(folder).startswith('values'):
                    fix_values(os.path.join(folder, name))
                elif name.endswith('.xml'):
                    fix_references(os.path.join(folder, name))
        libs = os.path.join(directory, 'libs')
        for jar in ['classes.jar'] + ['libs/' + j for j in (sorted(os.listdir(libs)) if os.path.isdir(libs) else [])]:
            if os.path.isfile(os.path.join(directory, jar)):
                with zipfile.ZipFile(os.path.join(directory, jar)) as classes_jar:
                    for entry in classes_jar.namelist():
                        if not entry.startswith('META-INF/') or entry.endswith('.kotlin_module'):
                            classes_jar.extract(entry, classes)


def fix_values(path):
    """Writes a library's merged values in the form aapt 1 reads: <id> tags as items, each
    attribute once in a styleable, and the framework's attributes without a format of their own."""
    with open(path, encoding='utf-8') as file:
        text = file.read()
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)

    def dedupe(match):
        seen = set()
        lines = []
        for line in match.group(0).split('\n'):
            attr = re.match(r'\s*<attr name="([^"]+)"\s*/>\s*$', line)
            if attr and attr.group(1) in seen:
                continue
            if attr:
                seen.add(attr.group(1))
            lines.append(line)
        return '\n'.join(lines)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)
    with open(path, 'w', encoding='utf-8') as file:
        file.write(text)


def fix_references(path):
    """Lets an id be used in a library file before the line that declares it, as aapt 2 does."""
    with open(path, encoding='utf-8') as file:
        text = file.read()
    with open(path, 'w', encoding='utf-8') as file:
        file.write(text.replace('"@id/', '"@+id/'))


def copy_sources(base, into):
    with open(os.path.join(base, 'build/pending.txt')) as lines:
        pending = {line.strip() for line in lines if line.strip() and not line.startswith('#')}
    shutil.rmtree(into, ignore_errors=True)
    for root in ('src/main/java', 'stubs/java'):
        top = os.path.join(base, root)
        for folder, _, names in os.walk(top):
            for name in names:
                relative = os.path.relpath(os.path.join(folder, name), top)
                if (relative if root == 'src/main/java' else root + '/' + relative) in pending:
                    continue
                os.makedirs(os.path.join(into, os.path.dirname(relative)), exist_ok=True)
                shutil.copy2(os.path.join(folder, name), os.path.join(into, relative))


def write_build_config(gen):
    directory = os.path.join(gen, APP_PACKAGE.replace('.', '/'))
    os.makedirs(directory, exist_ok=True)
    lines = ['package %s;' % APP_PACKAGE, '', 'public final class BuildConfig {']
    for name, (kind, value) in BUILD_CONFIG.items():
        lines.append('  public static final %s %s = %s;' % (kind, name, value))
    lines.append('}')
    with open(os.path.join(directory, 'BuildConfig.java'), 'w') as out:
        out.write('\n'.join(lines) + '\n')


def camel(name, upper=False):
    parts = [p for p in re.split(r'[_\W]+', name) if p]
    text = ''.join(p[:1].upper() + p[1:] for p in parts)
    return text if upper else text[:1].lower() + text[1:]


def view_class(element):
    tag = element.tag
    if tag == 'view':
        return element.get('class')
    if '.' in tag:
        return tag
    if tag in ('View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'):
        return 'android.view.' + tag
    if tag == 'WebView':
        return 'android.webkit.WebView'
    return 'android.widget.' + tag


def buildable(root, base, gen, left_out):
    for element in root.iter():
        if element.tag == 'include' and element.get('layout', '').split('/')[-1] in left_out:
            return False
        source = (view_class(element) or '').replace('.', '/')
        ours = source.startswith('com/obderen/') or any(
            os.path.isfile(os.path.join(base, top, source + ext))
            for top in ('src/main/java', 'stubs/java') for ext in ('.java', '.kt'))
        if ours and not any(os.path.isfile(os.path.join(gen, source + ext)) for ext in ('.java', '.kt')):
            return False
    return True


def write_binding(gen, layout, root):
    merge = root.tag == 'merge'
    root_type = 'android.view.View' if merge else view_class(root)
    fields = []  # (name, type, expression)
    seen = set()

    def visit(element, is_root):
        view_id = element.get(ANDROID + 'id')
        if view_id and (view_id.startswith('@+id/') or view_id.startswith('@id/')):
            id_name = view_id.split('/', 1)[1]
            name = camel(id_name)
            if name not in seen and element.tag not in ('fragment', 'requestFocus', 'tag'):
                seen.add(name)
                if element.tag == 'include':
                    included = camel(element.get('layout').split('/', 1)[1], True) + 'Binding'
                    fields.append((name, included, '%s.bind(androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.%s))'
                                   % (included, id_name)))
                elif is_root:
                    fields.append((name, root_type, '(%s) rootView' % root_type))
                else:
                    kind = view_class(element)
                    fields.append((name, kind, '(%s) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.%s)' % (kind, id_name)))
        for child in element:
            visit(child, False)

    visit(root, not merge)
    cls = camel(layout, True) + 'Binding'
    out = ['package %s;' % BINDING_PACKAGE, '',
           'import android.view.LayoutInflater;', 'import android.view.View;',
           'import android.view.ViewGroup;', 'import androidx.viewbinding.ViewBinding;',
           'import %s.R;' % APP_PACKAGE, '',
           'public final class %s implements ViewBinding {' % cls]
    # a view with the id root_view takes the name rootView, so the root is then kept as rootView_
    root_field = 'rootView_' if any(name == 'rootView' for name, _, _ in fields) else 'rootView'
    out += ['  private final %s %s;' % (root_type, root_field)]
    out += ['  public final %s %s;' % (kind, name) for name, kind, _ in fields]
    out += ['', '  private %s(View rootView) {' % cls,
            '    this.%s = (%s) rootView;' % (root_field, root_type)]
    out += ['    this.%s = %s;' % (name, expression) for name, _, expression in fields]
    out += ['  }', '', '  @Override', '  public %s getRoot() {' % root_type,
            '    return %s;' % root_field, '  }', '']
    if merge:
        out += ['  public static %s inflate(LayoutInflater inflater, ViewGroup parent) {' % cls,
                '    inflater.inflate(R.layout.%s, parent);' % layout,
                '    return bind(parent);', '  }', '']
    else:
        out += ['  public static %s inflate(LayoutInflater inflater) {' % cls,
                '    return inflate(inflater, null, false);', '  }', '',
                '  public static %s inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {' % cls,
                '    View root = inflater.inflate(R.layout.%s, parent, false);' % layout,
                '    if (attachToParent) {', '      parent.addView(root);', '    }',
                '    return bind(root);', '  }', '']
    out += ['  public static %s bind(View rootView) {' % cls,
            '    return new %s(rootView);' % cls, '  }', '}']
    directory = os.path.join(gen, BINDING_PACKAGE.replace('.', '/'))
    os.makedirs(directory, exist_ok=True)
    with open(os.path.join(directory, cls + '.java'), 'w') as out_file:
        out_file.write('\n'.join(out) + '\n')


if __name__ == '__main__':
    main(sys.argv[1])
