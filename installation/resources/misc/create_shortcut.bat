@echo off
rem create_shortcut.bat "<name>" "<application directory>" "<working file or directory>" ["view=<view name>"]
rem Puts <name>.lnk on the desktop; it starts the program (the .exe in the application directory) with the working file or directory and the view.
set "APPDIR=%~2"
set "EXE="
for %%f in ("%APPDIR%\*.exe") do if not defined EXE set "EXE=%%~ff"
if not defined EXE exit /b 1
powershell -NoProfile -Command "$s = (New-Object -ComObject WScript.Shell).CreateShortcut([Environment]::GetFolderPath('Desktop') + '\%~1.lnk'); $s.TargetPath = '%EXE%'; $s.Arguments = '\"%~3\" %~4'; $s.WorkingDirectory = '%APPDIR%'; $s.Save()"
exit /b %ERRORLEVEL%
