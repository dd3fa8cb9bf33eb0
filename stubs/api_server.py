#!/usr/bin/env python3
"""Stand-in for the app's REST API (the real server can't be had here), on the standard library.

It listens on the host and port of AuthUrl in src/main/assets/Config.properties and serves:
  POST login    {"user", "password"} -> {"result": true, "msg": ""} when the pair is in accounts.txt
                beside this file, else {"result": false, "msg": the reason}
  POST calculo  {"inicial": {"base", "reflejo", "intensidad"}, "final": {...}} -> {"resultado": an
                HTML fragment with both colours and how many levels the base goes up or down; "" when
                either colour has no base that starts with its level}
  GET  terms    the terms of use, as plain text
Start it with: python3 stubs/api_server.py
"""
import html
import json
import os
import re
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
CONFIG = os.path.join(HERE, '..', 'src', 'main', 'assets', 'Config.properties')

TERMS = """Términos y condiciones

El resultado es una orientación: consulta a tu peluquero antes de teñir el cabello.
Tu usuario y contraseña sólo se usan para iniciar sesión.
"""


def auth_url():
    with open(CONFIG, encoding='utf-8') as f:
        for line in f:
            key, _, value = line.partition('=')
            if key.strip() == 'AuthUrl':
                return urlparse(value.strip())
    raise SystemExit('AuthUrl is missing from ' + CONFIG)


def accounts():
    """One account a line: the user name, then the password."""
    with open(os.path.join(HERE, 'accounts.txt'), encoding='utf-8') as f:
        return dict(line.split(None, 1) for line in map(str.strip, f) if line and not line.startswith('#'))


def login(body):
    user, password = body.get('user') or '', body.get('password') or ''
    known = accounts()
    if user not in known:
        return {'result': False, 'msg': 'El usuario "%s" no existe.' % user}
    if known[user] != password:
        return {'result': False, 'msg': 'La contraseña no es correcta.'}
    return {'result': True, 'msg': ''}


def level(colour):
    """The level of a colour is the leading number of its base: "10b" is level 10."""
    match = re.match(r'\d+', str(colour.get('base') or ''))
    return int(match.group()) if match else None


def describe(colour):
    text = str(colour['base'])
    if colour.get('reflejo'):
        text += '.' + str(colour['reflejo'])
    text = '<b>%s</b>' % html.escape(text)
    if colour.get('intensidad') not in (None, ''):
        text += ', intensidad %s' % html.escape(str(colour['intensidad']))
    return text


def calculo(body):
    inicial, final = body.get('inicial') or {}, body.get('final') or {}
    if level(inicial) is None or level(final) is None:
        return {'resultado': ''}
    steps = level(final) - level(inicial)
    if steps == 0:
        change = 'La base se queda en el mismo nivel.'
    else:
        change = 'La base %s %d %s.' % ('sube' if steps > 0 else 'baja', abs(steps),
                                        'nivel' if abs(steps) == 1 else 'niveles')
    return {'resultado': '<p>Color actual: %s</p><p>Color deseado: %s</p><p>%s</p>'
                         % (describe(inicial), describe(final), change)}


class Handler(BaseHTTPRequestHandler):
    def reply(self, status, text, content_type):
        data = text.encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', content_type + '; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_GET(self):
        if self.path.rstrip('/').endswith('/terms'):
            self.reply(200, TERMS, 'text/plain')
        else:
            self.reply(404, 'Not found', 'text/plain')

    def do_POST(self):
        routes = {'login': login, 'calculo': calculo}
        route = routes.get(self.path.rstrip('/').rsplit('/', 1)[-1])
        if route is None:
            return self.reply(404, 'Not found', 'text/plain')
        try:
            body = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
        except ValueError:
            return self.reply(400, 'The body is not JSON', 'text/plain')
        self.reply(200, json.dumps(route(body)), 'application/json')


if __name__ == '__main__':
    url = auth_url()
    ThreadingHTTPServer((url.hostname, url.port), Handler).serve_forever()
