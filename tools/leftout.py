#!/usr/bin/env python3
# prints the README's left-out section: first-commit files under src/main/java not in the build
import os, re, subprocess, collections, fnmatch
root = subprocess.check_output(['git','rev-parse','--show-toplevel'], text=True).strip()
os.chdir(root)
first = subprocess.check_output(['git','rev-list','--max-parents=0','HEAD'], text=True).split()[-1]
files = [l[len('src/main/java/'):] for l in subprocess.check_output(['git','ls-tree','-r','--name-only',first,'src/main/java'], text=True).split()]
sel = set()
sd = 'build/app/target/selected-src/main'
for d,_,fs in os.walk(sd):
    for f in fs: sel.add(os.path.relpath(os.path.join(d,f), sd))
present = [f for f in files if os.path.exists('src/main/java/'+f)]
out = [f for f in present if f not in sel]
legacy = ['be/evletor/mivb/mobile/activity/**','be/evletor/mivb/mobile/viewmodel/**','be/evletor/mivb/mobile/model/**',
  'be/evletor/mivb/mobile/view/**','be/evletor/mivb/mobile/signin/**','be/evletor/mivb/mobile/signup/SignUp*Fragment.kt',
  'be/evletor/mivb/mobile/line/LinesFragment.java','be/evletor/mivb/mobile/stop/StopsFragment.java','be/evletor/mivb/mobile/setting/SettingsFragment.java',
  'be/evletor/mivb/mobile/galvinor/fragments/**','be/evletor/mivb/mobile/itinerary/ItineraryOptionsFragment.kt',
  'be/evletor/mivb/mobile/wallet/WalletNoAccountFragment.kt','be/evletor/mivb/mobile/database/AppDatabase*',
  'be/evletor/mivb/mobile/common/MessagingService.java','be/evletor/mivb/mobile/service/gcm/**','be/evletor/mivb/mobile/widget/Favorite*WidgetProvider.java',
  'be/evletor/mivb/mobile/core/UserViewModel.kt','be/evletor/mivb/mobile/login/ui/ForgotPasswordScreen.kt','settings/SettingsScreenContent.kt','be/evletor/mivb/mobile/onboarding/ui/OnBoardingKt.kt',
  'be/evletor/mivb/mobile/setting/presentation/PermissionsScreen.kt','app/favorite/FavoritesAddressesCallback.kt',
  'app/favorite/FavoritesAddressesLambda.kt','app/favorite/AddressSwipeCallback.kt','app/itinerary2/StepOverviewHandler.kt']
copies = ['anim/shape/**','app/animation/**','graphics/CompositionCache.java','app/constraints/controllers/**','app/anr/**','lazy/**',
  'app/camera/CameraXProvider.kt','app/camera/LifecycleCameraKey.java','app/keyset/**','app/graphics/Dispatcher.kt']
merged = ['app/banner/ClickDispatcher.kt','app/banner/ClickDispatcher2.kt','in/ViewBindingWrapper.kt','app/screens/LineQueryHandler.kt',
  'app/ui/dispatch/ActionDispatcher.kt','app/favorite/DialogClickListener2.java','app/screens/ScreenRenderer.kt','app/ui/dispatch2/DispatchRunnable.kt',
  'app/search/address/SwitchRunnable.kt','occupancy/DispatchAdapter.java','app/task/DispatchTask.kt','app/query/QueryDispatcher.kt',
  'app/galvinor/callback/FlowCollectorMapper.java']
def m(f, pats): return any(fnmatch.fnmatch(f, p.replace('**','*')) for p in pats)
g_leg = [f for f in out if m(f, legacy)]
g_cop = [f for f in out if m(f, copies) and f not in g_leg]
g_mrg = [f for f in out if m(f, merged) and f not in g_leg and f not in g_cop]
g_tkt = [f for f in out if f.startswith('eu/zensarel/ticketingandroidlibrary/') and f not in g_leg + g_cop + g_mrg]
rest = [f for f in out if f not in g_leg and f not in g_cop and f not in g_mrg and f not in g_tkt]
# reasons written in the lists: a "# stays out: <reason>" line, then the exclude lines it covers
reason_of = {}
for lf in sorted(os.listdir('build/sources')):
    cur = None
    for line in open('build/sources/'+lf):
        line = line.strip()
        if line.startswith('# stays out:'): cur, seen = line[len('# stays out:'):].strip(), False
        elif line.startswith('exclude ') and cur:
            seen = True
            for f in rest:
                if m(f, [line.split(None,1)[1]]): reason_of.setdefault(f, cur)
        elif not line.startswith('exclude ') and not (line.startswith('#') and cur and not seen): cur = None
reasoned = collections.OrderedDict()
for f in rest:
    if f in reason_of: reasoned.setdefault(reason_of[f], []).append(f)
rest = [f for f in rest if f not in reason_of]
by = collections.Counter()
for f in rest:
    parts = f.split('/')
    n = 5 if f.startswith('be/evletor/mivb/mobile/') else 3 if f.startswith('eu/') else 2 if f.startswith('app/') else 1
    key = '/'.join(parts[:min(n, len(parts)-1)]) or '.'
    by[key] += 1
print(f"{len(present)-len(out)} of the first commit's {len(present)} source files are in the build; {len(out)} are not:\n")
print(f"Other versions of a class that is built (legacy screens, view models and models; may stay out), {len(g_leg)} files:")
for p in legacy: 
    n = sum(1 for f in g_leg if m(f,[p]))
    if n: print(f"- `{p}` ({n})")
print(f"\nCopies of libraries' internals that nothing in the app calls (Lottie, WorkManager, Facebook, Compose, CameraX, Tink), {len(g_cop)} files:")
for p in copies:
    n = sum(1 for f in g_cop if m(f,[p]))
    if n: print(f"- `{p}` ({n})")
print(f"\nMerged dispatchers (one class whose `kind` switch holds the lambdas of many classes, libraries' internals among them, "
      f"with names no served library has); a caller in the build runs its kind's body itself, as the lambda it was, {len(g_mrg)} files:")
print(", ".join(f"`{f}`" for f in g_mrg))
print(f"\nThe ticketing library's older versions of classes that are built (request/response entities, HTTP gateways, "
      f"Room repositories and entities on DAOs and session classes the repo does not hold, ServiceManagement and three "
      f"single callbacks), {len(g_tkt)} files under `eu/zensarel/ticketingandroidlibrary/`; `build/sources/ticketing.txt` "
      f"groups them with the built class each one stands for.")
if reasoned:
    print(f"\nLeft out for the reason each list gives (nothing in the build calls them, or they stand for a built class), {sum(map(len, reasoned.values()))} files:")
    for r, fs in reasoned.items(): print(f"- {r}: " + ", ".join(f"`{f}`" for f in fs))
if rest:
    print(f"\nNot yet in the build, {len(rest)} files: mended in part, they wait for classes of other parts that do not compile yet "
          "(the `exclude` and `#pending` lines of `build/sources/*.txt` say what each waits for), or are not yet mended. By folder:")
    print(", ".join(f"`{k}/` ({v})" for k,v in sorted(by.items())))
