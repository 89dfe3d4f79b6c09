#!/bin/sh
# Stand-in for the survey's mail server: a local SMTP server that prints every message it receives.
# Needs Debian's python3-aiosmtpd. Usage: stubs/mail-server.sh [port]   (default 2525)
exec /usr/bin/python3 -u -m aiosmtpd -n -l 127.0.0.1:${1:-2525}
