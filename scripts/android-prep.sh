#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpacks the AARs that dependency:list wrote to
# target/aars.txt, and runs Debian's aapt over the app's and the AARs' resources to make the
# resource apk and R.
# Usage: android-prep.sh BASEDIR TARGET
set -euo pipefail
base=$1 target=$2
aars=$target/aars gen=$target/generated-sources/r classes=$target/classes tests=$target/test-classes
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aars" "$gen" "$classes" "$tests"

# Unpack each AAR once: its classes into the main or test output, its resources rewritten for aapt1.
res_args=() packages=()
while read -r line; do
  [[ $line =~ ^[[:space:]]*([^:]+):([^:]+):aar:([^:]+):([a-z]+):(/.*\.aar) ]] || continue
  name=${BASH_REMATCH[1]}_${BASH_REMATCH[2]} scope=${BASH_REMATCH[4]} file=${BASH_REMATCH[5]}
  dir=$aars/$name out=$classes
  [[ $scope == test ]] && out=$tests
  if [[ ! -f $dir/.done ]]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$out"
    done
    if [[ -d $dir/res ]]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"[^/]*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"[^/]*/>#<attr name="\1"/>#g' \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [[ $scope == test ]] && continue
  [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
  [[ -f $dir/R.txt && -s $dir/R.txt ]] && packages+=("$dir")
done < "$target/aars.txt"
rm -f "$classes/META-INF/MANIFEST.MF" "$classes/module-info.class" "$tests/META-INF/MANIFEST.MF" "$tests/module-info.class"

# One aapt run: resource apk for Robolectric, R for the app and the project's other packages.
assets=()
[[ -d $base/src/main/assets ]] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages com.quavafen.wallpaper:com.test.rommatch:com.zensaza.toolwidgets \
  -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"

# A hand-written R$X class of the first commit wins over the generated nested class R.X.
for own in $(cd "$base/src/main/java" && find . -name 'R$*.java'); do
  rjava=$gen/$(dirname "$own")/R.java kind=$(basename "$own" .java) kind=${kind#R\$}
  [[ -f $rjava ]] && awk -v k="$kind" '
    $0 ~ "public static final class " k " \\{" { skip = 1; next }
    skip && /^    }/ { skip = 0; next }
    !skip' "$rjava" > "$rjava.tmp" && mv "$rjava.tmp" "$rjava"
done

# Each AAR package gets an R of its own names with the app's ids, as the Android build does.
for dir in "${packages[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [[ -z $pkg || $pkg == com.quavafen.* ]] && continue
  out=$gen/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; own[key] = 1; next }
    ($2 " " $3) in own {
      type = $2; name = $3; $1 = $2 = $3 = ""; value = substr($0, 4)
      body[type] = body[type] "    public static " ($0 ~ /\{/ ? "int[]" : "int") " " name " = " value ";\n"
    }
    END {
      print "package " pkg ";\npublic final class R {"
      for (t in body) print "  public static final class " t " {\n" body[t] "  }"
      print "}"
    }' "$dir/R.txt" "$target/R.txt" > "$out"
done
